/*
 * Two-state result with no payload: either Idle or Ready.
 */
package common.result

sealed class SealedResult{
    object Idle: SealedResult()
    object Ready: SealedResult()
}
