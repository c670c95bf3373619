/*
 * A sealed action type with a single Confirm case and no payload.
 */
package screen.action

sealed class SimpleAction {
    object Confirm : SimpleAction()
}
