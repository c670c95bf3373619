/*
 * Turns account and address intents from the UI into calls on CodeValidationProcessor and
 * publishes each outcome as a ProfileState through LiveData. processIntent routes each intent to a
 * private handler. Most handlers first post Loading, then launch a coroutine in viewModelScope,
 * send one AccountAction to processAction and map the returned AddressResult subtype to a
 * follow-up state; for error results, the error key picks that state. The back path chains
 * handlers: fetching the local address leads to saving it remotely, and an unsuccessful save leads
 * to a dismiss action. All updates go through postState, so observers receive them on the main
 * thread.
 */
package fulllogin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.action3.AccountAction
import app.address2.AddressResult
import app.fulllogin.codevalidation.CodeValidationProcessor
import app.intent.AccountIntent
import app.login.state.ProfileState
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.fulllogin.domain.model.user.UserModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class CodeValidationViewModel @Inject constructor(
    private val validationProcessor: CodeValidationProcessor
) : ViewModel() {

    /**
     * This is public and mutable, so code outside the class can set values on it directly; state
     * below returns this same object typed as read-only LiveData.
     */
    val mutableState = MutableLiveData<ProfileState>()
    private val userIntents = Channel<AccountIntent>()
    var firstLoad = true
    val state: LiveData<ProfileState>
        get() = mutableState

    fun processIntent(userIntent: AccountIntent) {
        // Each listed intent type maps to one handler; any other intent falls into else and no
        // state is posted for it.
        when (userIntent) {
            is AccountIntent.RequestValidationCodeUiIntent -> requestValidationCode(userIntent.email)
            is AccountIntent.RegisterUserUiIntent -> registerUser(userIntent.userModel)
            is AccountIntent.DismissIntent -> postState(ProfileState.Hidden)
            is AccountIntent.BackIntent -> getAddressLocal()
            is AccountIntent.CreateLocationUIntent -> createRemoteAddress(
                userIntent.addressToCreate,
                userIntent.updateLocal
            )

            is AccountIntent.UpdateLocationUIntent -> updateRemoteAddress(
                userIntent.addressId,
                userIntent.addressToUpdate
            )

            is AccountIntent.SaveUserDataIntent -> handleSaveData(userIntent)
            else -> Unit
        }
    }

    fun postState(state: ProfileState) {
        // postValue hands the value to the main thread, so it can be called from the IO coroutines
        // below; if several values are posted before the main thread runs, observers receive only
        // the last one, so an early Loading can be skipped when a result arrives quickly.
        mutableState.postValue(state)
    }


    private fun updateRemoteAddress(addressId: String, addressToUpdate: Address) {
        postState(
            ProfileState.Loading
        )
        // The processor call runs on Dispatchers.IO; Loading was already posted before the launch,
        // so the UI shows progress while it waits.
        viewModelScope.launch(Dispatchers.IO) {
            val result = validationProcessor.processAction(
                AccountAction.UpdateAddressAction(addressId, addressToUpdate)
            )
            // Only DeleteResult and IdleState are handled here; any other result posts nothing,
            // leaving Loading as the last state. Example: DeleteError with key "A003" becomes
            // GeneralErrorState("A003").
            when (result) {
                is AddressResult.DeleteResult.DeleteEmpty -> postState(ProfileState.Completed)
                is AddressResult.DeleteResult.DeleteError -> {
                    // "A005" posts Verified, "A003" posts the general error state, and any other
                    // key posts an address-update error state that carries the key.
                    when (result.errorKey) {
                        "A005" -> {
                            postState(
                                ProfileState.Verified
                            )
                        }

                        "A003" -> {
                            postState(
                                ProfileState.GeneralErrorState(result.errorKey)
                            )
                        }

                        else -> {
                            postState(
                                ProfileState.UpdateAddressErrorErrorState(result.errorKey)
                            )
                        }
                    }
                }

                is AddressResult.IdleState -> postState(ProfileState.Initialized)
                else -> Unit
            }
        }
    }

    private fun createRemoteAddress(address: Address, updateLocal: Boolean) {
        postState(
            ProfileState.Loading
        )
        // This follows the same pattern as updateRemoteAddress but expects ResetResult, where
        // ResetEmpty posts Dismissed; updateLocal is passed through inside CreateAddressAction.
        viewModelScope.launch(Dispatchers.IO) {
            val result = validationProcessor.processAction(
                AccountAction.CreateAddressAction(address, updateLocal)
            )
            when (result) {
                is AddressResult.ResetResult.ResetEmpty -> postState(ProfileState.Dismissed)
                is AddressResult.ResetResult.ResetError -> {
                    // "A005" and "A003" map as in the update path; other keys post
                    // CreateAddressErrorState instead of the update-specific error state.
                    when (result.errorKey) {
                        "A005" -> {
                            postState(
                                ProfileState.Verified
                            )
                        }

                        "A003" -> {
                            postState(
                                ProfileState.GeneralErrorState(result.errorKey)
                            )
                        }

                        else -> {
                            postState(
                                ProfileState.CreateAddressErrorState(result.errorKey)
                            )
                        }
                    }
                }

                is AddressResult.IdleState -> postState(ProfileState.Initialized)
                else -> Unit
            }
        }
    }

    /**
     * This is called only from saveAddressLocalInBackend, when the remote save returns SaveError
     * or IdleState.
     */
    private fun deleteAddressLocal() {
        viewModelScope.launch(Dispatchers.IO) {
            validationProcessor.processAction(
                AccountAction.DismissAction
            )
            // Loaded is posted after DismissAction returns, whatever result it gave, so once this
            // runs the back flow ends in Loaded.
            postState(
                ProfileState.Loaded
            )
        }
    }

    /**
     * This handles BackIntent; unlike the other handlers, it posts no Loading first.
     */
    private fun getAddressLocal() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = validationProcessor.processAction(
                AccountAction.EmptyAction
            )
            // A fetched address is forwarded to saveAddressLocalInBackend, which posts the final
            // state; AddressFetchIdle ends the flow at Loaded, and any other result posts nothing.
            when (result) {
                is AddressResult.AddressFetchResult.AddressFetchSuccess -> {
                    saveAddressLocalInBackend(
                        result.address
                    )
                }

                is AddressResult.AddressFetchResult.AddressFetchIdle -> {
                    postState(
                        ProfileState.Loaded
                    )
                }

                else -> {
                    // NOOP
                }
            }
        }
    }


    private fun handleSaveData(intent: AccountIntent.SaveUserDataIntent) {
        postState(
            ProfileState.Loading
        )
        // This is launched without a dispatcher, so it runs on viewModelScope's main dispatcher
        // rather than IO like the other handlers; processAction is therefore called from the main
        // thread.
        viewModelScope.launch {
            // The intent's fields are flattened into a FullUserModel before being sent as
            // EditMyDataAction.
            val userModel = buildFullUserModel(intent)
            val result = validationProcessor.processAction(
                AccountAction.EditMyDataAction(userModel)
            )
            when (result) {
                is AddressResult.VisualResult.VisualEmpty -> {
                    postState(
                        ProfileState.Validated
                    )
                }

                is AddressResult.VisualResult.VisualError -> {
                    // "U005" posts Verified and "U006" posts the general error state with that
                    // key; any other key posts SaveUserDataErrorState built from visualError
                    // rather than the key, with a null visualError turned into an empty string.
                    when (result.errorKey) {
                        "U005" -> {
                            postState(
                                ProfileState.Verified
                            )
                        }

                        "U006" -> {
                            postState(
                                ProfileState.GeneralErrorState(result.errorKey)
                            )
                        }

                        else -> {
                            postState(
                                ProfileState.SaveUserDataErrorState(result.visualError.orEmpty())
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * id and userId are not taken from the intent. The code the user entered is passed as
     * accessKey.
     */
    private fun buildFullUserModel(intent: AccountIntent.SaveUserDataIntent): FullUserModel {
        // Apart from the fields named in the comment above, phoneNumber and documentNumber are
        // mapped to phone and document; the rest keep their names.
        return FullUserModel(
            userId = "",
            id = "",
            firstName = intent.firstName,
            lastName = intent.lastName,
            email = intent.email,
            phone = intent.phoneNumber,
            documentType = intent.documentType,
            document = intent.documentNumber,
            isAdult = intent.isAdult,
            birthDate = intent.birthDate,
            accessKey = intent.code
        )
    }

    private fun registerUser(userModel: UserModel) {
        postState(
            ProfileState.Loading
        )
        viewModelScope.launch(Dispatchers.IO) {
            val result = validationProcessor.processAction(
                AccountAction.RegisterUser(userModel)
            )
            // LookupEmpty posts Pending; LookupError goes through showError with
            // isFromRegistration set to true, so the resulting general error state records that it
            // came from registration.
            when (result) {
                is AddressResult.LookupResult.LookupEmpty -> {
                    postState(
                        ProfileState.Pending
                    )
                }

                is AddressResult.LookupResult.LookupError -> {
                    showError(result.errKey, true)
                }

                is AddressResult.IdleState -> postState(ProfileState.Initialized)
                else -> {
                }
            }
        }
    }

    private fun requestValidationCode(email: String) {
        postState(
            ProfileState.Loading
        )
        viewModelScope.launch(Dispatchers.IO) {
            val result = validationProcessor.processAction(
                AccountAction.RequestValidationCodeAction(email)
            )
            // ValidationEmpty posts Retrying; ValidationError uses showError with the default
            // false flag, so the special key also maps to Saved on this path.
            when (result) {
                is AddressResult.ValidationResult.ValidationEmpty -> {
                    postState(
                        ProfileState.Retrying
                    )
                }

                is AddressResult.ValidationResult.ValidationError -> {
                    showError(result.errKey)
                }

                is AddressResult.IdleState -> postState(ProfileState.Initialized)
                else -> {
                }
            }
        }
    }

    /**
     * SaveEmpty posts Loaded directly, while SaveError and IdleState go through
     * deleteAddressLocal, which posts Loaded after the dismiss action; any other result posts
     * nothing.
     */
    private fun saveAddressLocalInBackend(address: Address) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = validationProcessor.processAction(
                AccountAction.SaveAddressInBackend(address)
            )
            when (result) {
                is AddressResult.SaveResult.SaveEmpty -> {
                    postState(ProfileState.Loaded)
                }

                is AddressResult.SaveResult.SaveError -> {
                    // deleteAddressLocal starts its own coroutine, and this one does not wait for
                    // it.
                    deleteAddressLocal()
                }

                is AddressResult.IdleState -> {
                    deleteAddressLocal()
                }

                else -> Unit
            }
        }
    }

    /**
     * One exact key posts Saved rather than an error state; any other key, null included, posts
     * GeneralErrorState carrying the key and the registration flag.
     */
    private fun showError(errorKey: String?, isFromRegistration: Boolean = false) {
        if (errorKey == "err_key_register_mail_already_in_use") {
            postState(ProfileState.Saved)
        } else {
            postState(ProfileState.GeneralErrorState(errorKey, isFromRegistration))
        }

    }

}
