/*
 * Five singleton navigation destinations; a when over them needs no else branch.
 */
package app.help.state

sealed class NavState {
    object Home : NavState()
    object Profile : NavState()
    object Settings : NavState()
    object Orders : NavState()
    object Exit : NavState() 
}
