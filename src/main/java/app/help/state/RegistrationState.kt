/*
 * Registration steps as singletons, plus an error state with an optional key and a state that
 * carries the user's profile fields.
 */
package app.help.state

sealed class RegistrationState {
    object Welcome : RegistrationState() 
    data class GeneralError(val errorKey: String? = null) : RegistrationState() 
    object Review : RegistrationState()
    object Verification : RegistrationState() 
    object Finished : RegistrationState() 
    object Started : RegistrationState() 
    object Submitted : RegistrationState() 

    /**
     * birthDate is the only nullable field; every other value, isAdult included, has no default
     * and must be passed.
     */
    data class PopulateUserData( 
        val firstName: String,
        val lastName: String,
        val email: String,
        val documentType: String,
        val documentNumber: String,
        val phoneNumber: String,
        val isAdult: Boolean,
        val birthDate: String?
    ) : RegistrationState()
}
