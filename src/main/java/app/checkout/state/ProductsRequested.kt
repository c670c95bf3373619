/*
 * Adds a singleton requested outcome to the sealed CheckoutState.ProductsLoad hierarchy.
 */
package app.checkout.state

object ProductsRequested : CheckoutState.ProductsLoad()
