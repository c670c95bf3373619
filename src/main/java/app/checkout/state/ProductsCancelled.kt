/*
 * Adds a singleton cancelled outcome to the sealed CheckoutState.ProductsLoad hierarchy.
 */
package app.checkout.state

object ProductsCancelled : CheckoutState.ProductsLoad()
