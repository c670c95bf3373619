/*
 * Singleton initial checkout state declared outside the sealed body, so exhaustive checks must
 * include it too.
 */
package app.checkout.state2

object CheckoutInitial : CheckoutState()
