package app.account.action

/**
 * Set of actions that can happen to the profile.
 */
sealed class ProfileAction {
    /**
     * Only subtype, so an exhaustive when over ProfileAction needs one branch.
     */
    object ResetProfileAction : ProfileAction()
}
