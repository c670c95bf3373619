package app.account.action

/**
 * Set of actions that can happen to the logout.
 */
sealed class LogoutAction {
    /**
     * Only LogoutAction subtype; as an object it carries no data.
     */
    object ConfirmLogoutAction : LogoutAction()
}
