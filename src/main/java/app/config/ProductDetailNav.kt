/*
 * Exposes a fully qualified activity class name as a plain string constant.
 */
package app.config

object ProductDetailNav {
    val activityClassName: String = "com.norvilio.reg.spid35app.productdetail.ProductDetailComponentActivity"
}
