/*
 * Three singleton states with no data; a when expression over AppState must cover each of them.
 */
package app.state.common

sealed class AppState {
    object IdleState: AppState()
    object LoadingState: AppState()
    object ReadyState: AppState()
}
