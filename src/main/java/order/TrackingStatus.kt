/*
 * Null coordinates or any other status make isArriving false.
 */
package order

import com.norvilio.reg.spid35app.domain.model.orders.OrderTrackingCoordinates

val OrderTrackingCoordinates?.isArriving: Boolean get() = this?.status == "ARRIVING"
