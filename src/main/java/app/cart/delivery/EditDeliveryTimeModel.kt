/*
 * Holds what a delivery-time edit entry shows: date text, a subtitle, an image resource id,
 * optional date and window models, and a date prefix that starts empty and can be changed later.
 */
package app.cart.delivery

import com.norvilio.reg.spid35app.domain.model.cart.DeliveryDateWindowModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel

data class EditDeliveryTimeModel(
    val deliveryDate: String,
    val subtitle: String,
    val imgResource: Int,
    val deliveryDateWindowModel: DeliveryDateWindowModel? = null,
    val deliveryWindowModel: DeliveryWindowModel? = null,
    var deliveryDatePrefix: String = ""
)
