/*
 * Three singleton cart events under a sealed class, so a when over them can be exhaustive.
 */
package app.cart4

sealed class CartEvent {
    object Dismissed : CartEvent()
    object Confirmed : CartEvent()
    object Retry : CartEvent()
}
