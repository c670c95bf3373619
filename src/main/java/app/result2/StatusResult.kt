/*
 * Two states without a payload, so a when needs only Idle and Cleared.
 */
package app.result2

sealed class StatusResult {
    object Idle : StatusResult()
    object Cleared : StatusResult()
}
