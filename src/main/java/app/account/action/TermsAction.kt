package app.account.action

/**
 * Set of actions that can happen to the terms.
 */
sealed class TermsAction {
    /**
     * Only subtype, so an exhaustive when over TermsAction has one branch.
     */
    object AcceptTermsAction : TermsAction()
}
