/*
 * Maps a parsed cancel-order response to the app model, replacing nulls with an empty string or
 * zero.
 */
package cancelorder.model

import app.order.model.CancelOrder as CancelOrderResult

fun CancelOrderResponse.map(): CancelOrderResult{
    return CancelOrderResult(
        errorKey?:"",
        status?:0,
        message?:""
    )
}
