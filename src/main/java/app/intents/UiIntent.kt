/*
 * Closed set of screen intents: ten parameterless objects for lifecycle and navigation steps, plus
 * data classes carrying what each request needs, such as flags, a cancellation body, a remote
 * config or an order id.
 */
package app.intents

import app.order.model.CancelOrderBody
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal sealed class UiIntent {
    object Start : UiIntent()
    object Stop : UiIntent()
    object Resume : UiIntent()
    object Pause : UiIntent()
    object Refresh : UiIntent()
    object Open : UiIntent()
    object Close : UiIntent()
    object Dismiss : UiIntent()
    object Back : UiIntent()
    object Load : UiIntent()

    data class SetPendingDetailOrderNumberUiIntent(
        val isResultNeeded: Boolean,
        val shouldSetPendingAnalyticsOrder: Boolean,
    ) : UiIntent()

    data class GetOrderDetailUiIntent(val isForSilentPush: Boolean) : UiIntent()
    data class CancelOrder(val cancelOrderBody: CancelOrderBody) : UiIntent()
    /**
     * Both remote-config intents carry the FirebaseRemoteConfig instance itself, so the handler
     * reads values from whichever config object the caller supplies.
     */
    data class FetchOrderAlreTecUiIntent(
        val remoteConfig: FirebaseRemoteConfig,
    ) : UiIntent()

    data class FetchCancellationsAttemptsFromRemoteConfigUiIntent(
        val remoteConfig: FirebaseRemoteConfig,
    ) : UiIntent()

    data class RemoveLocalOrderPendingIntent(val orderId: String) : UiIntent()
}
