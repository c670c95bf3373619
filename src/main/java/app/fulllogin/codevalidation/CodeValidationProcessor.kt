/*
 * Turns account-screen actions into AddressResult values by sending each one to a use case and
 * mapping the outcome to a result subtype. processAction checks connectivity first, then picks one
 * private handler per action type. Each handler reads a use-case result that carries exception,
 * entity and errKey fields. A missing exception, or a present entity, maps to an "empty" or
 * success variant; anything else maps to an error variant that carries the error key. Most
 * handlers also catch any Throwable, log it and return an error with a fixed key. createAddress
 * can chain into saveAddressLocal, which calls cart.verifySeller after a successful local save.
 */
package app.fulllogin.codevalidation

import android.content.Context
import app.address.ClearCacheUseCase
import app.address.CreateAddressUseCase
import app.address.GetAddressLocalUseCase
import app.address.SaveAddressLocalUseCase
import app.address.UpdateAddressUseCase
import app.address2.AddressResult
import app.address2.AddressResult.AddressFetchResult
import app.address2.AddressResult.AddressFetchResult.AddressFetchIdle
import app.address2.AddressResult.AddressFetchResult.AddressFetchSuccess
import app.address2.AddressResult.DeleteResult
import app.address2.AddressResult.DeleteResult.DeleteEmpty
import app.address2.AddressResult.DeleteResult.DeleteError
import app.address2.AddressResult.IdleState
import app.address2.AddressResult.LoadingState
import app.address2.AddressResult.LookupResult
import app.address2.AddressResult.LookupResult.LookupEmpty
import app.address2.AddressResult.LookupResult.LookupError
import app.address2.AddressResult.ResetResult
import app.address2.AddressResult.ResetResult.ResetEmpty
import app.address2.AddressResult.ResetResult.ResetError
import app.address2.AddressResult.SaveResult.SaveEmpty
import app.address2.AddressResult.SaveResult.SaveError
import app.address2.AddressResult.UpdateResult.UpdateError
import app.address2.AddressResult.UpdateResult.UpdateSuccess
import app.address2.AddressResult.ValidationResult
import app.address2.AddressResult.ValidationResult.ValidationEmpty
import app.address2.AddressResult.ValidationResult.ValidationError
import app.address2.AddressResult.VisualResult
import app.address2.AddressResult.VisualResult.VisualEmpty
import app.address2.AddressResult.VisualResult.VisualError
import app.account.action3.AccountAction
import app.account.action3.AccountAction.CreateAddressAction
import app.account.action3.AccountAction.DismissAction
import app.account.action3.AccountAction.EditMyDataAction
import app.account.action3.AccountAction.EmptyAction
import app.account.action3.AccountAction.RegisterUser
import app.account.action3.AccountAction.RequestValidationCodeAction
import app.account.action3.AccountAction.SaveAddressInBackend
import app.account.action3.AccountAction.UpdateAddressAction
import app.cart4.CartManager
import app.domain.RequestValidationCodeUseCase
import logging.Logger as Logger2
import connectivity.ConnectivityChecker
import app.result4.ResultStatus
import app.sync.factory.RegisterUserUseCase
import app.user.ClearUserLocalUseCase
import app.user.UpdateUserUseCase
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.fulllogin.domain.model.user.UserModel
import javax.inject.Inject

class CodeValidationProcessor @Inject constructor(
    private val context: Context,
    private val requestValidationCodeUseCase: RequestValidationCodeUseCase,
    private val registerUserUseCase: RegisterUserUseCase,
    private val getAddressLocalUseCase: GetAddressLocalUseCase,
    private val createAddressUseCase: CreateAddressUseCase,
    private val updateAddressUseCase: UpdateAddressUseCase,
    private val saveAddressLocalUseCase: SaveAddressLocalUseCase,
    private val cart: CartManager,
    private val deleteAddressLocalUseCase: ClearCacheUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    private val removeFullUserLocalUseCase: ClearUserLocalUseCase
) {

    /**
     * When offline it returns IdleState without touching any use case. The when is used as an
     * expression and has no else branch, so it compiles only while it covers every AccountAction
     * subtype.
     */
    suspend fun processAction(action: AccountAction): AddressResult =
        if (ConnectivityChecker.isConnected(context)) {
            when (action) {
                is RequestValidationCodeAction -> requestCodeValidation(action.email)
                is RegisterUser -> registerUser(action.userModel)
                is EmptyAction -> getAddressLocal()
                is SaveAddressInBackend -> saveAddressInBackend(action.address)
                is DismissAction -> deleteAddressLocal()
                is CreateAddressAction -> this.createAddress(action.addressToCreate, action.updateLocal)
                is UpdateAddressAction -> this.updateAddress(
                    action.addressId,
                    action.addressToUpdate
                )

                is EditMyDataAction -> this.updateUser(action.user)
            }
        } else IdleState

    /**
     * A null exception gives LookupEmpty. Otherwise errKey is passed through unchecked into
     * LookupError. A throw is logged and becomes LookupError with a blank key.
     */
    private suspend fun registerUser(userModel: UserModel): LookupResult {
        return try {
            val useCaseResult = registerUserUseCase.registerUser(userModel)

            when {
                useCaseResult.exception == null -> LookupEmpty
                else -> {
                    val errorCode = useCaseResult.errKey
                    LookupError(errKey = errorCode)
                }
            }
        } catch (e: Throwable) {
            Logger2.logger.d(e)
            LookupError("")
        }
    }

    /**
     * The local address cache is cleared unconditionally, and the method always returns
     * LoadingState. No outcome from the clear is inspected.
     */
    private suspend fun deleteAddressLocal(): AddressResult {
        deleteAddressLocalUseCase()
        return LoadingState
    }

    private suspend fun getAddressLocal(): AddressFetchResult {
        val useCaseResult = getAddressLocalUseCase.getAddressLocal()

        return when {
            useCaseResult.exception == null -> {
                // Success is decided by exception alone, so this assumes that a result without an
                // exception always carries an entity. The method has no catch.
                val address = useCaseResult.entity!!
                AddressFetchSuccess(address = address)
            }

            else -> AddressFetchIdle
        }
    }


    /**
     * This handler judges by the entity status, not by exception. Any value other than
     * ResultStatus.SUCCESS, including null, gives ValidationError.
     */
    private suspend fun requestCodeValidation(email: String): ValidationResult {
        return try {
            val useCaseResult = requestValidationCodeUseCase.requestValidationCode(email)

            when (useCaseResult.entity) {
                ResultStatus.SUCCESS -> ValidationEmpty
                else -> ValidationError(errKey = "")
            }
        } catch (e: Throwable) {
            Logger2.logger.d(e)
            ValidationError(errKey = "")
        }
    }

    /**
     * The create call sits outside the try, so only the mapping below is guarded. For example, an
     * exception with a null errKey makes the !! throw, and the catch turns that into
     * SaveError("0").
     */
    private suspend fun saveAddressInBackend(address: Address): AddressResult.SaveResult {
        val useCaseResult = createAddressUseCase.createAddress(address)

        return try {
            when {
                useCaseResult.exception == null -> SaveEmpty
                else -> {
                    val errorCode = useCaseResult.errKey!!
                    SaveError(errorKey = errorCode)
                }
            }
        } catch (e: Throwable) {
            Logger2.logger.d(e)
            SaveError("0")
        }
    }

    /**
     * Success is judged by a non-null entity. The seller check on the cart runs only on success
     * and before UpdateSuccess is built.
     */
    private suspend fun saveAddressLocal(address: Address): AddressResult.UpdateResult {
        return try {
            val useCaseResult = saveAddressLocalUseCase.saveAddressLocal(address)

            when {
                useCaseResult.entity == null -> UpdateError(errorKey = "0")
                else -> {
                    cart.verifySeller()
                    UpdateSuccess(useCaseResult.entity!!)
                }
            }
        } catch (e: Throwable) {
            Logger2.logger.d(e)
            UpdateError("0")
        }
    }

    /**
     * Success returns ResetEmpty whether or not the local write happens. For example, updateLocal
     * = false skips saveAddressLocal and still yields ResetEmpty.
     */
    private suspend fun createAddress(
        address: Address,
        updateLocal: Boolean
    ): ResetResult {
        val useCaseResult = createAddressUseCase.createAddress(address)

        return try {
            when {
                useCaseResult.exception == null -> {
                    when {
                        updateLocal -> {
                            val addressCreated = useCaseResult.entity
                            when {
                                addressCreated != null -> {
                                    // The UpdateResult is discarded. saveAddressLocal catches its
                                    // own failures, so a failed local save still ends in
                                    // ResetEmpty.
                                    saveAddressLocal(addressCreated)
                                    ResetEmpty
                                }

                                else -> ResetEmpty
                            }
                        }

                        else -> ResetEmpty
                    }
                }

                else -> {
                    // The backend error key is required here. If it is null, the !! throws and the
                    // catch below reports errorKey "0" instead.
                    val errorCode = useCaseResult.errKey!!
                    ResetError(errorKey = errorCode)
                }
            }
        } catch (e: Throwable) {
            Logger2.logger.d(e)
            ResetError(errorKey = "0")
        }
    }

    /**
     * Maps the backend update to DeleteResult variants: DeleteEmpty when there is no exception,
     * DeleteError with the backend key otherwise. As in createAddress, only the mapping is inside
     * the try.
     */
    private suspend fun updateAddress(
        addressId: String,
        address: Address
    ): DeleteResult {
        val useCaseResult = updateAddressUseCase.updateAddress(addressId, address)

        return try {
            when {
                useCaseResult.exception == null -> DeleteEmpty
                else -> {
                    val errorCode = useCaseResult.errKey!!
                    DeleteError(errorKey = errorCode)
                }
            }
        } catch (e: Throwable) {
            Logger2.logger.d(e)
            DeleteError(errorKey = "0")
        }
    }

    /**
     * No try here, so exceptions from either use case reach the caller. Success is judged by a
     * non-null entity.
     */
    private suspend fun updateUser(fullUserModel: FullUserModel): VisualResult {
        //Actualiza el usuario en el backend
        val useCaseResultUpdate =
            updateUserUseCase.updateUser(userToUpdate = fullUserModel)

        when {
            // On failure the locally stored user is left untouched. The error key and visualError
            // are handed on as the use case returned them.
            useCaseResultUpdate.entity == null -> return VisualError(errorKey = useCaseResultUpdate.errKey, visualError = useCaseResultUpdate.visualError)
            else ->  removeFullUserLocalUseCase.clearUserLocal()
        }

        return VisualEmpty
    }
}
