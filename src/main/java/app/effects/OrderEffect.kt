/*
 * Closed set of effects an order flow can emit: dismiss, close, retry.
 */
package app.effects

sealed class OrderEffect {
    object Dismiss : OrderEffect()
    object Close : OrderEffect()
    object Retry : OrderEffect()
}
