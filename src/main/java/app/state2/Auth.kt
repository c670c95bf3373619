/*
 * Models authentication states as nested sealed classes, so a `when` over Auth, Login or Refresh
 * can be exhaustive without an else branch.
 */
package app.state2

sealed class Auth {
    object Anonymous : Auth()

    object Expired : Auth()

    object Revoked : Auth()

    sealed class Login : Auth() {
        data class LoginBlocked(val errKey: String?) : Login()
        data class LoginError(val errKey: String?) : Login()
        object LoggedOut : Login()
    }

    sealed class Refresh : Auth() {
        data class RefreshError(val errKey: String?) : Refresh()
        object Refreshing : Refresh()
    }
}
