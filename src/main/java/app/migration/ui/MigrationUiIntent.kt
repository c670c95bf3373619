/*
 * User intents for the migration screen: change password with credentials, request a validation
 * code by email, reset, or dismiss.
 */
package app.migration.ui

import app.login.UserCredentials

sealed class MigrationUiIntent {
    data class ChangePasswordUiIntentBrazilMigr(
        val userModel: UserCredentials,
    ) : MigrationUiIntent()

    data class RequestValidationBrazilMigrCodeUiIntent(
        val email: String,
    ) : MigrationUiIntent()

    object ResetIntent : MigrationUiIntent()
    object DismissIntent : MigrationUiIntent()
}
