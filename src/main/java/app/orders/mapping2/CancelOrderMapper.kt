/*
 * Maps a cancel-order-form response to the domain CancelOrderForm, replacing absent fields with
 * defaults.
 */
package app.orders.mapping2

import com.norvilio.reg.spid35app.orders.data.model.cancelOrderForm.CancelOrderFormResponse
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderForm
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.DataForm

fun CancelOrderFormResponse.toCancelOrderForm(): CancelOrderForm {
    // A null status becomes 0, and a null data becomes a DataForm with "N/A" for both fields.
    return CancelOrderForm(
        status ?: 0,
        data ?: DataForm(
            "N/A",
            "N/A"
        )
    )
}
