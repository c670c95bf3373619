/*
 * Defines the closed set of cancel-order-form actions, so a `when` over them can cover every case.
 */
package action

import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderFormBody

sealed class CancelOrderFormAction {
    data class SendCancelOrderFormAction(val cancelOrderFormBody: CancelOrderFormBody) : CancelOrderFormAction()
    object ResetCancelOrderFormAction : CancelOrderFormAction()
    object ClearCancelOrderFormAction : CancelOrderFormAction()
}
