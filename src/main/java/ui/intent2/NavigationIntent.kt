/*
 * Nine data-free navigation actions; as singleton objects, each can be matched with is or compared
 * by reference without allocating.
 */
package ui.intent2

sealed class NavigationIntent {
    object Load : NavigationIntent()
    object Start : NavigationIntent()
    object Stop : NavigationIntent()
    object Reset : NavigationIntent()
    object Retry : NavigationIntent()
    object Dismiss : NavigationIntent()
    object Confirm : NavigationIntent()
    object Cancel : NavigationIntent()
    object Submit : NavigationIntent()
}
