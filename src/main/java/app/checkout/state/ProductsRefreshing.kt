/*
 * Adds a singleton refreshing outcome to the sealed CheckoutState.ProductsLoad hierarchy.
 */
package app.checkout.state

object ProductsRefreshing : CheckoutState.ProductsLoad()
