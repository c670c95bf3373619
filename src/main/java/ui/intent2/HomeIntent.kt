/*
 * Three data-free home lifecycle actions: start, pause and stop.
 */
package ui.intent2

sealed class HomeIntent {
    object Pause : HomeIntent()

    object Stop : HomeIntent()

    object Start : HomeIntent()
}
