/*
 * Turns address-screen actions into FlowResult values. Each action is handled by calling one use
 * case and mapping its outcome to a success, idle or error variant. processEvent checks
 * connectivity before anything else, then a when over the action picks a private handler. Most
 * handlers catch throwables, log them and return a fallback variant, often with error key "0".
 * Deleting an address chains into a full list reload, and a successful local save calls
 * cart.verifySeller before it reports success.
 */
package app.location.presentation

import android.content.Context
import app.address.GetAddressLocalUseCase
import app.address.SaveAddressLocalUseCase
import app.cart4.CartManager
import connectivity.ConnectivityChecker
import app.di.presenter.DeleteAddressUseCase
import app.di.presenter.GetAllAddressesUseCase
import app.domain.GetCommonDataLocalUseCase
import app.domain.ResetCachedInfoUseCase
import app.inject.session.GetSellerUseCase
import logging.Logger as Logger2
import app.result4.SpidResult
import app.result2.FlowResult
import app.unauthorized.user.UnauthorizedUserProcessor
import app.user.GetFullUserUseCase
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.remoteconfig.PrimaryFlagReader
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject
import screen.action.AddressScreenAction

/**
 * Implements UnauthorizedUserProcessor, whose resetUnauthorizedUserCachedInfo handles the Open
 * action with resetAllCachedInfoUseCase and Dismissed as the result to return.
 */
class LocationsProcessor @Inject constructor(
    private val context: Context,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    private val getAllAddressesUseCase: GetAllAddressesUseCase,
    private val deleteAddressUseCase: DeleteAddressUseCase,
    private val getAddressLocalUseCase: GetAddressLocalUseCase,
    private val saveAddressLocalUseCase: SaveAddressLocalUseCase,
    private val resetAllCachedInfoUseCase: ResetCachedInfoUseCase,
    private val getFullUserUseCase: GetFullUserUseCase,
    private val getSellerUseCase: GetSellerUseCase,
    private val fetchBeachDeliveryFlagUseCase: PrimaryFlagReader,
    private val cart: CartManager,
) : UnauthorizedUserProcessor<FlowResult> {

    suspend fun processEvent(
        action: AddressScreenAction,
    ): FlowResult {
        // When offline, every action returns Reset and no use case runs, including actions such as
        // ShouldShowBeachDeliveryAction that read only local or remote-config data.
        if (!ConnectivityChecker.isConnected(context)) {
            return FlowResult.Reset
        }
        return when (action) {
            is AddressScreenAction.Dismiss -> getSessionToken()
            is AddressScreenAction.Load -> getAddressLocal()
            is AddressScreenAction.Refresh -> getAllAddresses()

            is AddressScreenAction.Back -> getUser()

            is AddressScreenAction.DeleteAddress -> processDeleteAddress(action.id)
            is AddressScreenAction.SaveAddressLocal -> saveAddressLocal(action.addressToCreate)

            is AddressScreenAction.Close -> getStore()

            is AddressScreenAction.ShouldShowBeachDeliveryAction ->
                mapBeachDeliveryFlag(action.firebaseRemoteConfig)

            is AddressScreenAction.Retry -> resetAllCachedInfo()
            is AddressScreenAction.Open -> resetUnauthorizedUserCachedInfo(resetAllCachedInfoUseCase, FlowResult.Dismissed)
        }
    }

    /**
     * Idle here means the delete succeeded. If the result carries an exception but a null errKey,
     * the !! throws and the catch turns it into Error("0").
     */
    private suspend fun deleteAddress(id: String) = try {
        val result: SpidResult<*> = deleteAddressUseCase.deleteAddress(id)
        if (result.exception == null) {
            FlowResult.PendingResult.Idle
        } else {
            FlowResult.PendingResult.Error(errorKey = result.errKey!!)
        }
    } catch (e: Throwable) {
        Logger2.d(e)
        FlowResult.PendingResult.Error("0")
    }

    /**
     * A failed or throwing local read is reported as Idle rather than as an error. A null entity
     * with no exception throws at the !!, so it also ends as Idle.
     */
    private suspend fun getAddressLocal() = try {
        val result = getAddressLocalUseCase.getAddressLocal()
        if (result.exception == null) {
            FlowResult.SingleAddressResult.Success(result.entity!!)
        } else {
            FlowResult.SingleAddressResult.Idle
        }
    } catch (e: Throwable) {
        Logger2.d(e)
        FlowResult.SingleAddressResult.Idle
    }

    /**
     * The error key comes from the use case. When errKey is null, or the call throws, the caller
     * gets Error("0").
     */
    private suspend fun getAllAddresses() = try {
        val result = getAllAddressesUseCase.getAllAddresses()
        if (result.exception == null) {
            FlowResult.AddressesResult.Success(result.entity!!)
        } else {
            FlowResult.AddressesResult.Error(errorKey = result.errKey!!)
        }
    } catch (e: Throwable) {
        Logger2.d(e)
        FlowResult.AddressesResult.Error("0")
    }

    /**
     * For example, common data "abc" gives Loading, while "" or "  " gives Idle. A throwing read
     * also gives Idle.
     */
    private suspend fun getSessionToken() = try {
        when (getSessionKeyLocalUseCase.getCommonData().isNotBlank()) {
            true -> FlowResult.Pending.Loading
            false -> FlowResult.Pending.Idle
        }
    } catch (e: Throwable) {
        Logger2.d(e)
        FlowResult.Pending.Idle
    }

    /**
     * A null or empty sellerId gives "emptySellerId" and any throwable gives "exception". Unlike
     * the other handlers, this one does not log.
     */
    private suspend fun getStore(): FlowResult.SellerUpdateResult {
        return runCatching {
            val seller = getSellerUseCase.getSeller()
            val sellerId = seller.sellerId
            if (!sellerId.isNullOrEmpty()) {
                FlowResult.SellerUpdateResult.Success(sellerId)
            } else {
                FlowResult.SellerUpdateResult.Error("emptySellerId")
            }
        }.getOrElse {
            FlowResult.SellerUpdateResult.Error("exception")
        }
    }

    /**
     * With an entity and errKey "U002", the result is UserDataIncomplete carrying that entity.
     * With an entity and a null or empty errKey, it is Empty. Any other case, such as a null
     * entity or another key, becomes Error with visualError.
     */
    private suspend fun getUser() = runCatching {
        val result = getFullUserUseCase.getFullUser()
        when {
            result.entity != null && result.errKey == "U002" ->
                FlowResult.UserDataResult.UserDataIncomplete(result.entity!!)

            result.entity != null && result.errKey.isNullOrEmpty() -> FlowResult.UserDataResult.Empty

            else -> FlowResult.UserDataResult.Error(result.visualError)
        }
    }.getOrElse {
        Logger2.d(it)
        FlowResult.UserDataResult.Error()
    }

    /**
     * deleteAddress already catches internally. Only an Idle outcome triggers a reload, so a
     * successful delete reaches the caller as an AddressesResult, while a delete error is returned
     * unchanged.
     */
    private suspend fun processDeleteAddress(id: String): FlowResult {
        val result = this.deleteAddress(id)
        return runCatching {
            if (result !is FlowResult.PendingResult.Idle) result else getAllAddresses()
        }.getOrElse {
            Logger2.d(it)
            result
        }
    }

    /**
     * The use case's return value is discarded, so the outcome is always Cancelled. A throwable
     * from the reset is not caught here and propagates to processEvent's caller.
     */
    private suspend fun resetAllCachedInfo() =
        resetAllCachedInfoUseCase.resetAllCachedInfo().run { FlowResult.Cancelled }

    private suspend fun saveAddressLocal(address: Address) = runCatching {
        val result = saveAddressLocalUseCase.saveAddressLocal(address)
        if (result.exception != null) {
            FlowResult.AddressSaveResult.Error("0")
        } else {
            // The seller is verified only after a save without exception, and before success is
            // built, so a throw here or at the !! yields Error("0").
            cart.verifySeller()
            FlowResult.AddressSaveResult.Success(result.entity!!)
        }
    }.getOrElse {
        Logger2.d(it)
        FlowResult.AddressSaveResult.Error("0")
    }

    private fun mapBeachDeliveryFlag(firebaseRemoteConfig: FirebaseRemoteConfig): FlowResult {
        // A null flag from the reader counts as false.
        val isPrime = fetchBeachDeliveryFlagUseCase.getPrimaryFlag(firebaseRemoteConfig) ?: false
        return FlowResult.BeachDeliveryResult(isPrime)
    }
}
