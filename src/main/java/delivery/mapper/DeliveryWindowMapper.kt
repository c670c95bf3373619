package delivery.mapper

import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowToSend

/**
 * A null model or null fields map to empty strings and zero amounts instead of failing.
 */
fun toDeliveryWindowToSend(model: DeliveryWindowModel?): DeliveryWindowToSend {
    return DeliveryWindowToSend(
        startDateUtc = model?.startDateUtc.orEmpty(),
        endDateUtc = model?.endDateUtc.orEmpty(),
        price = model?.price ?: 0,
        lisPrice = model?.lisPrice ?: 0,
        tax = model?.tax ?: 0
    )
}

/** The window as the delivery request sends it; see [toDeliveryWindowToSend]. */
@JvmName("toDeliveryWindowToSendOf")
fun DeliveryWindowModel?.toDeliveryWindowToSend(): DeliveryWindowToSend = toDeliveryWindowToSend(this)

/** The mapping under the object name its callers use. */
object DeliveryWindowMapper {
    fun toDeliveryWindowToSend(model: DeliveryWindowModel?): DeliveryWindowToSend =
        delivery.mapper.toDeliveryWindowToSend(model)
}
