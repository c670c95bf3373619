/*
 * Toggle state: three fixed objects, or a Flag carrying an explicit enabled value.
 */
package app.state2

sealed class Toggle {
    object Initial : Toggle()
    object On : Toggle()
    object Off : Toggle()

    class Flag(val isEnabled: Boolean) : Toggle()
}
