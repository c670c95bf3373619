/*
 * Closed set of account-deletion screen actions; only DeleteAccount carries data, a reason and
 * free-text details.
 */
package ui.intent2

sealed class AccountDeletionUiIntent  {
    data class DeleteAccount(
        val reason: String,
        val additionalInfo: String
    ) : AccountDeletionUiIntent()
    object Abort : AccountDeletionUiIntent()
    object Confirm : AccountDeletionUiIntent()
    object Start : AccountDeletionUiIntent()
    object Back : AccountDeletionUiIntent()
}
