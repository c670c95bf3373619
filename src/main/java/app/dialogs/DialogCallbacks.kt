/*
 * Two-button dialog click hooks; the dismiss hook returns false unless overridden.
 */
package app.dialogs

interface DialogCallbacks {
    fun onFirstButtonClick()
    fun onSecondButtonClick()
    fun onDismissRequested(): Boolean = false
}
