/*
 * Turns each AddressAction into a UserResult by calling one use case, and does so only while the
 * device is online. When offline, process returns UserResult.Idle and no use case or cache reset
 * runs. Each private helper turns its use case's outcome into a UserResult subtype. getStore and
 * saveAddressLocal catch thrown errors and return error results instead. Saving an address also
 * makes the cart verify its seller, but only after a successful save.
 */
package app.location.presentation

import android.content.Context
import app.address.SaveAddressLocalUseCase
import app.cart4.CartManager
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetLocaleLocalUseCase
import app.domain.ResetCachedInfoUseCase
import app.inject.session.GetSellerUseCase
import logging.Logger as Logger2
import connectivity.ConnectivityChecker
import app.result2.EmptyResult
import app.result2.LocaleResult
import app.result2.UserResult
import app.unauthorized.user.UnauthorizedUserProcessor
import app.user.GetUserLocalDataUseCase
import com.norvilio.reg.spid35app.domain.model.location.Address
import screen.action.AddressAction
import javax.inject.Inject

class ConfirmLocationProcessor @Inject constructor(
    private val context: Context,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    private val saveAddressLocalUseCase: SaveAddressLocalUseCase,
    private val userLocalUseCase: GetUserLocalDataUseCase,
    private val resetAllCachedInfoUseCase: ResetCachedInfoUseCase,
    private val getSellerUseCase: GetSellerUseCase,
    private val cart: CartManager,
    private val getLocaleLocalUseCase: GetLocaleLocalUseCase
) : UnauthorizedUserProcessor<UserResult> {

    /**
     * Yields LocaleResult when the stored locale entity is present and EmptyResult when it is
     * null.
     */
    private fun getLocaleState(): UserResult {
        val locale = getLocaleLocalUseCase.getLocale().entity
        return if (locale != null) LocaleResult(locale) else EmptyResult
    }

    /**
     * Reports Idle when the value from getCommonData is blank (empty or whitespace only) and
     * Loading for any other value; the value itself is not returned.
     */
    private suspend fun getSessionToken(): UserResult {
        val token = getSessionKeyLocalUseCase.getCommonData()
        return when {
            token.isBlank() ->
                UserResult.ProfileLoad.Idle
            else ->
                UserResult.ProfileLoad.Loading
        }
    }

    private suspend fun getStore(): UserResult {
        return try {
            // Succeeds only with a non-null, non-empty sellerId: a null or "" id gives the
            // "emptySellerId" error, and any throwable from the use case gives the "exception"
            // error.
            val response = getSellerUseCase.getSeller()
            return when {
                !response.sellerId.isNullOrEmpty() -> UserResult.SellerResult.Success(response.sellerId!!)
                else -> UserResult.SellerResult.Error("emptySellerId")
            }
        } catch (e: Throwable) {
            UserResult.SellerResult.Error("exception")
        }
    }

    /**
     * Treats a result whose exception is null as success and unwraps its entity; any exception,
     * whatever the entity holds, gives Empty.
     */
    private suspend fun getUserState(): UserResult.UserLocalResult {
        val userLocal = userLocalUseCase.getUserLocal()
        return when {
            userLocal.exception == null -> UserResult.UserLocalResult.Success(userLocal.entity!!)
            else -> UserResult.UserLocalResult.Empty
        }
    }

    /**
     * Clears cached info first and then reports Cleared; errors thrown by the reset are not caught
     * here.
     */
    private suspend fun resetAllCachedInfo(): UserResult {
        resetAllCachedInfoUseCase.resetAllCachedInfo()
        return UserResult.Cleared
    }

    private suspend fun saveAddressLocal(address: Address): UserResult {
        try {
            val result = saveAddressLocalUseCase.saveAddressLocal(address)
            return when {
                result.entity != null -> {
                    // The cart verifies its seller only after the address is stored with a
                    // non-null entity, so a failed save leaves the cart untouched.
                    cart.verifySeller()

                    UserResult.AddressUpdate.Success(result.entity!!)
                }
                else -> UserResult.AddressUpdate.Error("0")
            }
        } catch (e: Throwable) {
            // A thrown error is logged and then falls through to the same "0" error that a null
            // entity returns.
            Logger2.logger.d(e)
        }
        return UserResult.AddressUpdate.Error("0")
    }

    suspend fun process(action: AddressAction): UserResult {
        return when {
            // Connectivity is checked before dispatch, so offline every action, including Retry
            // and Back, yields Idle.
            ConnectivityChecker.isConnected(context) -> {
                when (action) {
                    is AddressAction.Open -> getLocaleState()
                    is AddressAction.Load -> getSessionToken()
                    is AddressAction.Close -> getStore()
                    is AddressAction.Refresh -> getUserState()
                    is AddressAction.SaveAddressLocal -> saveAddressLocal(action.addressToCreate)
                    is AddressAction.Retry -> resetAllCachedInfo()
                    is AddressAction.Back -> {
                        // Back uses the helper inherited from UnauthorizedUserProcessor, passing
                        // the reset use case and Removed as the value to report.
                        resetUnauthorizedUserCachedInfo(
                            resetCachedInfoUseCase = resetAllCachedInfoUseCase,
                            value = UserResult.Removed
                        )
                    }
                }
            }
            else -> UserResult.Idle
        }
    }
}
