/*
 * Models user actions as a sealed hierarchy, letting a when over UiIntent be exhaustive;
 * argument-free actions are singleton objects, the rest data classes.
 */
package app.ui.intent

import app.delivery.PaymentMethod

sealed class UiIntent {

    object ClearIntent : UiIntent()
    object CancelIntent : UiIntent()
    object ReloadIntent: UiIntent()
    object NavigateBackIntent : UiIntent()
    data class DeleteCardUserIntent(val cardToken:String): UiIntent()

    object DismissDialogIntent : UiIntent()
    object ConfirmIntent : UiIntent()

    sealed class ExternalUrlIntent : UiIntent() {
        /**
         * When omitted, bin and shouldSaveCard take their defaults, so a caller may pass only url.
         */
        data class Url(
            val url: String,
            val bin: String = "123456",
            val shouldSaveCard: Boolean = true,
        ) : ExternalUrlIntent()
    }

    data class NavigationBackWithMessageUiIntent(
        val iconResource : Int,
        val msg : String,
    ):UiIntent()
    data class SaveSelectedPaymentMethodUiIntent(
        val selectedPaymentMethod: PaymentMethod
    ): UiIntent()
}
