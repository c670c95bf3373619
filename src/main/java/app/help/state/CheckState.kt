/*
 * Four singleton check states; a when over CheckState needs no else branch.
 */
package app.help.state

sealed class CheckState {
    object Pending : CheckState()
    object Unchecked : CheckState()
    object Invalid : CheckState()
    object Valid : CheckState()
}
