/*
 * A ViewModel that maps migration-screen intents to processor actions and exposes two LiveData
 * streams. outcome is set from each processed action, and effect is set directly for reset and
 * dismiss. Callers get only the read-only LiveData views.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.Action
import app.migration.BrazilMigrCodeValidationProcessor
import app.migration.ui.MigrationEffect
import app.migration.ui.MigrationUiIntent
import app.outcome.Outcome
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * View model of the Brazil migration code screen: turns MigrationUiIntent values into the
 * processor's actions and publishes their Outcome; dismissal is published as an effect.
 */
class SessionRepository @Inject constructor(
    private val processor: BrazilMigrCodeValidationProcessor
) : ViewModel() {

    private val outcomeLiveData = MutableLiveData<Outcome>()
    val outcome: LiveData<Outcome>
        get() = outcomeLiveData

    private val effectLiveData = MutableLiveData<MigrationEffect>()
    val effect: LiveData<MigrationEffect>
        get() = effectLiveData

    private fun process(action: Action) {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so setting value here is allowed. The
            // coroutine is cancelled when the view model is cleared, and its outcome is then never
            // published.
            outcomeLiveData.value = processor.process(action)
        }
    }

    fun handleIntent(intent: MigrationUiIntent) {
        when (intent) {
            is MigrationUiIntent.RequestValidationBrazilMigrCodeUiIntent ->
                process(Action.RequestValidationBrazilMigrCodeAction(intent.email))
            is MigrationUiIntent.ChangePasswordUiIntentBrazilMigr ->
                process(Action.ChangePassword(intent.userModel))
            // The reset effect is published at once, while the outcome of DefaultAction arrives
            // later, after the processor returns.
            MigrationUiIntent.ResetIntent -> {
                effectLiveData.value = MigrationEffect.ResetEffect
                process(Action.DefaultAction)
            }
            MigrationUiIntent.DismissIntent -> effectLiveData.value = MigrationEffect.DismissEffect
        }
    }
}
