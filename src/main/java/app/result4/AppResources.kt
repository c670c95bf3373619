/*
 * Holds the Int ids of string resources for the backend hosts, one property per service and
 * version. Callers resolve an id through Resources.getString to get the text. The ids are read
 * from R when the object is first accessed.
 */
package app.result4

/**
 * The base URLs of the backend services, one string resource each.
 */
object AppResources {
    val host_addresses = R.string.host_addresses
    val host_addresses_v2 = R.string.host_addresses_v2
    val host_app_reports = R.string.host_app_reports
    val host_cart = R.string.host_cart
    val host_cart_v2 = R.string.host_cart_v2
    val host_cart_v3 = R.string.host_cart_v3
    val host_catalog = R.string.host_catalog
    val host_checkout = R.string.host_checkout
    val host_cms = R.string.host_cms
    val host_frequent_products = R.string.host_frequent_products
    val host_login = R.string.host_login
    val host_notifications = R.string.host_notifications
    val host_orders = R.string.host_orders
    val host_payment = R.string.host_payment
    val host_personalize = R.string.host_personalize
    val host_sse = R.string.host_sse
    val host_user = R.string.host_user
}
