package listener

import android.content.Context
import android.content.Intent
import app.ui.state2.UiState

/**
 * The events the home screen answers: its first load, the navigation and refresh broadcasts, a
 * cancelled order and each new UI state.
 */
interface HomeEventListener {
    fun getScreenName(): String?

    fun requestInitialLoad()

    fun onNavigationReceived(context: Context, intent: Intent) {}

    fun onRefreshReceived(context: Context, intent: Intent) {}

    fun onOrderCancelled(orderId: String) {}

    fun renderUiState(uiState: UiState)
}
