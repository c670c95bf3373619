/*
 * Four singleton states: loading, showing content, error, or empty.
 */
package app.state

sealed class ScreenState {
    object Loading : ScreenState()
    object Content : ScreenState()
    object Error : ScreenState()
    object Empty : ScreenState()
}
