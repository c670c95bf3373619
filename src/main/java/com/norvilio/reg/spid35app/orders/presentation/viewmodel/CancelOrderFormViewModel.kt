/*
 * Turns UI intents and cancel-order form submissions into calls on a processor, and publishes each
 * outcome as a screen state. handleIntent dispatches every intent. The user lookup, the
 * support-phone lookup and the submission each run in a coroutine on the Default dispatcher. Each
 * maps the processor's result type to a CancelOrderState and pushes it through setState. All
 * updates go through postValue on the shared state LiveData, which observers read through
 * observeState.
 */
package com.norvilio.reg.spid35app.orders.presentation.viewmodel

import action.CancelOrderFormAction
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderFormBody
import connectivity.ConnectivityChecker
import faq.FaqPolicyTermsResponse
import app.intents.AppIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.injection4.CancelOrderFormProcessor
import app.order.state.CancelOrderState as CancelOrderFormResult
import app.orders.state.CancelOrderState
import app.unauthorized.user.UnauthorizedUserUseCaseManager
import app.domain.ResetCachedInfoUseCase
import javax.inject.Inject

class CancelOrderFormViewModel
@Inject
constructor(
    private val cancelOrdersProcessor: CancelOrderFormProcessor
) : ViewModel(), UnauthorizedUserUseCaseManager {

    // Field-injected and read only when a Reload intent is handled; reading it before injection
    // throws UninitializedPropertyAccessException.
    @Inject
    lateinit var resetAllCachedInfoUseCase: ResetCachedInfoUseCase

    // Public and mutable, so outside code can also write to it; observeState returns this same
    // object typed as read-only LiveData.
    val state = MutableLiveData<CancelOrderState>()
    private val userIntents: Channel<AppIntent> = Channel()

    // Función que recolecta cada intento del usuario (interfaz) y la procesa
    internal fun handleIntent(userIntent: AppIntent) {
        // Refresh and CheckInternetConnection set a state at once, while Start and Stop launch
        // lookups whose states arrive later.
        when (userIntent) {
            is AppIntent.Refresh -> setState(CancelOrderState.LoadingState)
            is AppIntent.CheckInternetConnection -> checkConnection(userIntent.context)
            is AppIntent.Reload -> resetUnauthorizedUserCachedInfo(viewModelScope, resetAllCachedInfoUseCase)
            is AppIntent.Start -> getFullUser()
            is AppIntent.Stop -> getFaqPolicyTerms()
        }
    }

    // --------------------------- En caso de interacción con el ESTADO -------------------------------------
    fun observeState(): LiveData<CancelOrderState> {
        return state
    }

    fun setState(state: CancelOrderState) {
        // postValue lets the background coroutines call this; if several values are posted before
        // the main thread runs, observers receive only the last.
        this.state.postValue(state)
    }
    // ----------------------------------------------------------------------------------------------------

    /* Obtener el teléfono de soporte para ayuda */
    private fun getFaqPolicyTerms() {
        viewModelScope.launch(Dispatchers.Default) {

            // The clear action's result is matched as a FAQ result; any other result type posts no
            // state.
            when (val result = cancelOrdersProcessor.process(CancelOrderFormAction.ClearCancelOrderFormAction)) {
                is CancelOrderFormResult.FaqResult.Success -> {
                    setState(CancelOrderState.PhoneState.GetPhone(findContactPhone(result.faqPolicyTerms)))
                }
                is CancelOrderFormResult.FaqResult.Error -> {
                    // On error a phone state is still posted, with an empty number, so observers
                    // get a reply either way.
                    setState(CancelOrderState.PhoneState.GetPhone(""))
                }
                else -> Unit
            }

        }
    }

    /* Buscar el teléfono que se pueden comunicar los usuarios */
    private fun findContactPhone(faqPolicyTerms: FaqPolicyTermsResponse?): String {
        // Takes the phone of the first content item whose layout is "contact"; a null response,
        // null content, no match or a null phone all give an empty string. For items with layouts
        // "faq" then "contact", the second item's phone is returned.
        return faqPolicyTerms?.content?.find { item -> item.layout == "contact" }?.phone.orEmpty()
    }

    private fun logMessage(message: String?) {

    }

    override fun UnauthorizedUserUseCaseManager.resetCachedInfo() {
        setState(CancelOrderState.FinishedState)
    }

    /* Revisar si tenemos conexión a internet o no */
    fun checkConnection(context: Context) {
        if (ConnectivityChecker.isConnected(context)) {
            setState(CancelOrderState.IdleState)
        } else {
            setState(CancelOrderState.InitialState)
        }
    }

    /* Se obtiene la información completa del usuario en el mismo proceso */
    private fun getFullUser() {
        viewModelScope.launch(Dispatchers.Default) {

            // The reset action's result is read as a user result; Idle maps to InitialState, and
            // an error only passes errKey to logMessage and posts no state.
            when (val result = cancelOrdersProcessor.process(CancelOrderFormAction.ResetCancelOrderFormAction)) {
                is CancelOrderFormResult.UserResult.Success -> {
                    setState(CancelOrderState.UserState2.Success(result.fullUserModel))
                }
                is CancelOrderFormResult.UserResult.Error -> {
                    logMessage(result.errKey)
                }
                is CancelOrderFormResult.Idle -> setState(CancelOrderState.InitialState)
                else -> Unit
            }
        }
    }

    /* Enviar la información de la cancelación de la orden */
    fun onSendCancelation(infoBundle: CancelOrderFormBody) {
        viewModelScope.launch(Dispatchers.Default) {
            // Copies the fields of infoBundle into a new body in constructor order, so the
            // processor gets its own instance rather than the caller's object.
            val requestBody = CancelOrderFormBody(
                infoBundle.fullName,
                infoBundle.purchaseOrder,
                infoBundle.userId,
                infoBundle.orderReceived, infoBundle.email,
                infoBundle.phone, infoBundle.observations
            )
            // Loading maps to ResetFormState, Canceled to EmptyFormState and Idle to InitialState;
            // any other result type posts no state.
            when (val result =
                cancelOrdersProcessor.process(CancelOrderFormAction.SendCancelOrderFormAction(requestBody))) {
                is CancelOrderFormResult.CancelOrderResult.Success -> {
                    val cancelOrderFormResponse = result.cancelOrderForm
                    setState(CancelOrderState.CancelOrderFormState.Success(cancelOrderFormResponse))
                }
                is CancelOrderFormResult.CancelOrderResult.Loading -> {
                    setState(CancelOrderState.CancelOrderFormState.ResetFormState)
                }
                is CancelOrderFormResult.CancelOrderResult.Error -> setState(CancelOrderState.CancelOrderFormState.Error(result.errorCode))
                is CancelOrderFormResult.Idle -> setState(CancelOrderState.InitialState)
                is CancelOrderFormResult.CancelOrderResult.Canceled -> setState(CancelOrderState.CancelOrderFormState.EmptyFormState)
                else -> Unit
            }
        }
    }

}
