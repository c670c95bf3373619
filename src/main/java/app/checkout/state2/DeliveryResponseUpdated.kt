package app.checkout.state2

import com.norvilio.reg.spid35app.domain.model.cart.DeliveryResponse

/**
 * The cart's messages were cleared; the delivery response the caller held is published again.
 */
data class DeliveryResponseUpdated(val deliveryResponse: DeliveryResponse) : CheckoutState()
