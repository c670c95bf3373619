/*
 * Sealed set of states in which only the nested Success carries a value, a Boolean.
 */
package app.result2

sealed class BooleanResult {

    object Loading : BooleanResult()

    object Empty : BooleanResult()

    object Unavailable : BooleanResult()

    sealed class BooleanOutcome : BooleanResult() {
        object Idle : BooleanOutcome()
        data class Success(val result: Boolean) : BooleanOutcome()
    }
}
