package app.account.action

/**
 * Set of actions that can happen to the account.
 */
sealed class AccountAction {
    /**
     * Requests a validation code for the given email.
     */
    data class RequestValidationCodeAction(val email: String) : AccountAction()

    /**
     * Objects carry no data, so every dispatch of this action reuses the same single instance.
     */
    object ClearAccountAction : AccountAction()

    object RefreshAccountAction : AccountAction()

    /**
     * Deletes user account
     */
    data class DeleteUserAction(val reason: String, val additionalInfo: String) : AccountAction()

    object ConfirmAccountAction : AccountAction()

    object CancelAccountAction : AccountAction()
}
