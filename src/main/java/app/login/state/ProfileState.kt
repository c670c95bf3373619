/*
 * Sealed states of the profile flow: most are singleton objects with no data, while four data
 * classes carry an error key and the general error also records whether it came from registration.
 * Only GeneralErrorState and SaveUserDataErrorState expose their key; both address error states
 * keep it private, though it still takes part in equality and toString.
 */
package app.login.state

sealed class ProfileState {
    object Idle : ProfileState()
    object Loading : ProfileState()
    object Pending : ProfileState()
    object Retrying : ProfileState()
    object Hidden : ProfileState()
    object Initialized : ProfileState()

    data class GeneralErrorState(
        val errorKey: String?,
        val isFromRegistration: Boolean = false
    ) : ProfileState()

    object Saved : ProfileState()
    object Submitting : ProfileState()
    object Editing : ProfileState()
    object Loaded : ProfileState()
    object Dismissed : ProfileState()
    data class CreateAddressErrorState(private val errorKey: String) : ProfileState()
    object Completed : ProfileState()
    data class UpdateAddressErrorErrorState(private val errorKey: String) : ProfileState()
    object Verified : ProfileState()
    object Validated : ProfileState()
    data class SaveUserDataErrorState(val errorKey: String) : ProfileState()
}
