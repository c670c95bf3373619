/*
 * Sealed intent type for the location screen, with one Init action.
 */
package address.intents

sealed class LocationUiIntent {
    object Init : LocationUiIntent()
}
