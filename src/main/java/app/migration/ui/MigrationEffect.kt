/*
 * Effects for the migration screen, either a reset or a dismissal.
 */
package app.migration.ui

sealed class MigrationEffect {
    object ResetEffect : MigrationEffect()

    object DismissEffect : MigrationEffect()
}
