/*
 * Signals that an Android Context was provided or cleared.
 */
package app.intent

import android.content.Context

sealed class ContextIntent {
    class ContextProvided(val context: Context) : ContextIntent()
    object ContextCleared : ContextIntent()
}
