package app.account.action

/**
 * Set of actions that can happen to the support.
 */
sealed class SupportAction {
    /**
     * Adding a subtype breaks every exhaustive when over SupportAction.
     */
    object OpenSupportChatAction : SupportAction()

    object ContactSupportAction : SupportAction()

    object CloseSupportAction : SupportAction()
}
