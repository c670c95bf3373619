/*
 * User screen states: UserLoaded holds a FullUserModel, and GeneralError holds an optional code
 * that defaults to null.
 */
package app.help.state

import com.norvilio.reg.spid35app.domain.user.model.FullUserModel

sealed class UserScreenState {
    object Initial : UserScreenState()
    object Loading : UserScreenState()
    object Idle : UserScreenState() 
    object Refreshing : UserScreenState()
    data class GeneralError(val errorCode: String? = null) : UserScreenState() 
    /**
     * Equality follows the equality of the wrapped user model.
     */
    data class UserLoaded(val user: FullUserModel) : UserScreenState()
    object Completed : UserScreenState() 
}
