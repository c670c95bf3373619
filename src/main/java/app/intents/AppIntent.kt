/*
 * Closed set of app-level intents, where only the connectivity check carries data.
 */
package app.intents

import android.content.Context

internal sealed class AppIntent {
    object Refresh: AppIntent()
    object Reload: AppIntent()
    object Start : AppIntent()
    object Stop : AppIntent()
    /**
     * The Context travels inside the intent, so the handler works with whatever Context the caller
     * passes.
     */
    data class CheckInternetConnection(val context: Context) : AppIntent()
}
