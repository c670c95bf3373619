/*
 * Two payload-free route intents, one forward and one back.
 */
package cart.intent

sealed class CartRouteIntent {
    object RouteForwardIntent : CartRouteIntent()
    object RouteBackIntent : CartRouteIntent()
}
