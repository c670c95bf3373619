/*
 * Bundles a chosen delivery's optional name, tag and window with a native-checkout flag.
 */
package app.cart.model

import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel

class DeliveryWindowSelection(val deliveryName: String?, val deliveryTag: String?, val isNativeCheckout: Boolean, val deliveryWindow: DeliveryWindowModel?)
