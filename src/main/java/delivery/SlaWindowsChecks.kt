package delivery

import app.cart.model.hasWindows
import com.norvilio.reg.spid35app.domain.model.cart.SlaWindowsModel

/**
 * A scheduled SLA can be offered when it has a first delivery window with a date.
 */
fun SlaWindowsModel?.isValid(): Boolean = hasWindows() && this?.firstDeliveryWindow != null
