/*
 * Closed set of connection screen actions; only CheckInternetConnection carries data, an Android
 * Context, while the other six are data-free singletons.
 */
package ui.intent2

import android.content.Context

sealed class ConnectionUiIntent  {
    data class CheckInternetConnection(val context: Context) : ConnectionUiIntent()
    object Retry : ConnectionUiIntent()
    object Dismiss : ConnectionUiIntent()
    object Open : ConnectionUiIntent()
    object Close : ConnectionUiIntent()
    object Refresh : ConnectionUiIntent()
    object Begin : ConnectionUiIntent()
}
