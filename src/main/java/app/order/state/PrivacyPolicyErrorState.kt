package app.order.state

/**
 * The order detail's contact data (FAQ, policy and terms) could not be read; errorKey says why.
 */
data class PrivacyPolicyErrorState(val errorKey: String) : OrderState()
