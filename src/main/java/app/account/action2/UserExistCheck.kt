/*
 * Wraps a user-existence response body as the only possible check result.
 */
package app.account.action2

import app.dto.UserExistBody

sealed class UserExistCheck {
    data class UserExistAction(val userExist: UserExistBody) : UserExistCheck()
}
