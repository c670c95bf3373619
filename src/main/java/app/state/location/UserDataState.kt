/*
 * Closed set of states for locally stored user data, covering loading, saving, deleting, clearing,
 * refreshing and logout. GetUserDataLocalSuccessState carries a UserLocalModel, and the error case
 * carries a nullable error code. UserDataEditState nests three dataless steps of an edit, so a
 * when can match them together or one by one.
 */
package app.state.location

import com.norvilio.reg.spid35app.domain.user.model.UserLocalModel

sealed class UserDataState {
    object UnloadedState : UserDataState()
    object InitialState : UserDataState()
    object SavingState : UserDataState()
    object SavedState : UserDataState()
    object DeletedState : UserDataState()
    object FailedState : UserDataState()
    object RefreshingState : UserDataState()
    object ClearedState : UserDataState()
    object EmptyState : UserDataState()
    data class GetUserDataLocalSuccessState(val userDataLocal: UserLocalModel) : UserDataState()

    /**
     * errorCode has no default, so every caller must pass a value, even if that value is null.
     */
    data class GetUserDataLocalErrorState(val errorCode: String?) : UserDataState()
    object LoggedOutState : UserDataState()
    object LoadingUserDataState : UserDataState()
    /**
     * Matching on UserDataEditState covers ValidatingState, SubmittingState and SubmittedState at
     * once.
     */
    sealed class UserDataEditState() : UserDataState() {
        object ValidatingState : UserDataEditState()
        object SubmittingState : UserDataEditState()
        object SubmittedState : UserDataEditState()
    }
}
