package app.cart.model

import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel

/**
 * Not a data class, so equality is by reference.
 */
class DeliveryWindowSelection(val dateKey: String?, val label: String?, val available: Boolean, val window: DeliveryWindowModel?)
