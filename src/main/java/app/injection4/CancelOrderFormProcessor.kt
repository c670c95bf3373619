/*
 * Turns a cancel-order form action into one CancelOrderState by running a single use case and
 * mapping the entity it returns. process checks connectivity first, then sends each action to its
 * own path: reset loads the full user, trying the local store before the remote one; send submits
 * the cancel body; clear fetches the FAQ policy terms. No state is kept between calls, and a
 * missing entity becomes an Error with an empty message.
 */
package app.injection4

import android.content.Context
import action.CancelOrderFormAction
import app.domain.GetFaqPolicyTermsUseCase
import app.order.state.CancelOrderState
import app.orders2.CancelOrderFormUseCase
import app.unauthorized.user.UnauthorizedUserProcessor
import app.user.GetFullUserLocalUseCase
import app.user.GetFullUserUseCase
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderFormBody
import faq.FaqPolicyTermsResponse
import javax.inject.Inject
import logging.Logger as Logger2
import connectivity.ConnectivityChecker

class CancelOrderFormProcessor @Inject constructor(
    private val context: Context,
    private val getFullUserLocalUseCase: GetFullUserLocalUseCase,
    private val getFullUserUseCase: GetFullUserUseCase,
    private val cancelOrderFormUseCase: CancelOrderFormUseCase,
    private val getFaqPolicyTermsUseCase: GetFaqPolicyTermsUseCase,
) : UnauthorizedUserProcessor<CancelOrderState> {
    suspend fun process(action: CancelOrderFormAction): CancelOrderState {
        // When the device is offline no use case runs, and the caller gets Idle rather than an
        // error state.
        if (!ConnectivityChecker.isConnected(context)) return CancelOrderState.Idle
        return when (action) {
            is CancelOrderFormAction.ResetCancelOrderFormAction -> {
                getFullUser()
            }
            is CancelOrderFormAction.SendCancelOrderFormAction -> {
                cancelOrderForm(action.cancelOrderFormBody)
            }
            is CancelOrderFormAction.ClearCancelOrderFormAction -> {
                getFaqPolicyTerms()
            }
            else -> {
                // Any other action subtype returns Done without calling anything.
                CancelOrderState.Finished.Done
            }
        }
    }
    suspend fun getFaqPolicyTerms(): CancelOrderState =
        when (val result = getFaqPolicyTermsUseCase()) {
            else -> {
                if (result.entity != null) {
                    // The entity is cast to FaqPolicyTermsResponse, and an entity of another type
                    // would throw here, since this method has no catch.
                    CancelOrderState.FaqResult.Success(result.entity!! as FaqPolicyTermsResponse)
                } else {
                    CancelOrderState.FaqResult.Error("")
                }
            }
        }

    suspend fun getFullUser(): CancelOrderState {
        var user = getFullUserLocalUseCase.getFullUserLocal()
        // Falls back to the remote user when none is stored locally
        if (user.entity == null) {
            user = getFullUserUseCase.getFullUser()
        }

        // The nullable cast lets a user missing from both sources become Error("") instead of
        // throwing.
        val entity = user.entity as FullUserModel?
        return if (entity != null) {
            CancelOrderState.UserResult.Success(entity)
        } else {
            CancelOrderState.UserResult.Error("")
        }
    }
    private suspend fun cancelOrderForm(order: CancelOrderFormBody): CancelOrderState.CancelOrderResult {
        // This call sits outside the try, so an exception thrown by the use case reaches process
        // unhandled instead of becoming Error.
        val result = cancelOrderFormUseCase.cancelOrderForm(order)
        return try {
            if (result.entity != null) {
                // The status code picks the state: 200 gives Success with the entity, 401 gives
                // Canceled, and any code not handled above turns into Error holding the code as
                // text, so 404 gives Error("404").
                when (result.entity!!.status) {
                    200 -> {
                        CancelOrderState.CancelOrderResult.Success(result.entity!!)
                    }
                    500 -> {
                        if (result.entity?.status.toString() == "O001") {
                            CancelOrderState.CancelOrderResult.Loading
                        } else {
                            CancelOrderState.CancelOrderResult.Error("")
                        }
                    }
                    401 -> {
                        CancelOrderState.CancelOrderResult.Canceled
                    }
                    else -> {
                        CancelOrderState.CancelOrderResult.Error(result.entity!!.status.toString())
                    }
                }
            } else {
                CancelOrderState.CancelOrderResult.Error("")
            }
        } catch (e: Throwable) {
            Logger2.d(e)
            CancelOrderState.CancelOrderResult.Error("")
        }
    }
}
