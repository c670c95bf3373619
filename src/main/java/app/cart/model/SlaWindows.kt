/*
 * Null-safe extension checks on SlaWindowsModel; a null receiver or null window list makes both
 * return false.
 */
package app.cart.model

import com.norvilio.reg.spid35app.domain.model.cart.DeliveryWindowModel
import com.norvilio.reg.spid35app.domain.model.cart.SlaWindowsModel

fun SlaWindowsModel?.hasWindows(): Boolean {
    return this?.windows?.isNotEmpty() == true
}

fun SlaWindowsModel?.containsWindow(deliveryWindow: DeliveryWindowModel): Boolean {
    // True once any window's contains accepts the given delivery window.
    return this?.windows?.find { it.contains(deliveryWindow) } != null
}
