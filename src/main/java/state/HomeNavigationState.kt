package state

/** Where the home navigated to last. */
sealed class HomeNavigationState {
    object Home : HomeNavigationState()

    object Collection : HomeNavigationState()
}
