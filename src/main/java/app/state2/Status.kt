/*
 * Holds three fixed statuses plus StatusError, whose optional status string defaults to null.
 */
package app.state2

sealed class Status {
    object Unknown : Status()
    object Online : Status()
    object Offline : Status()
    data class StatusError(val status: String? = null) : Status()
}
