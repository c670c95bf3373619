/*
 * Two payload-free singletons marking checkout start and end.
 */
package cart.intent

sealed class CheckoutIntent {
    object CheckoutStartIntent : CheckoutIntent()
    object CheckoutEndIntent : CheckoutIntent()
}
