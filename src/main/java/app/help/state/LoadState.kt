/*
 * Four payload-free load states, each a singleton compared by identity.
 */
package app.help.state

sealed class LoadState {
    object Empty : LoadState()
    object Failed : LoadState()
    object Cleared : LoadState() 
    object Ready : LoadState() 
}
