/*
 * States for a load whose success value is a String; results and pending outcomes are nested so
 * each group can be matched as a whole.
 */
package app.help.state

sealed class DataState {
    object Idle : DataState()
    object Completed : DataState() 

    sealed class Result : DataState() { 
        data class Error(val errorKey: String? = null) : Result()
        data class Success(val data: String) : Result() 
    }

    object Loading : DataState() 
    object Empty : DataState() 
    object Cancelled : DataState() 

    
    /**
     * A check against Pending matches both Failure and Dismissed.
     */
    sealed class Pending : DataState() {
        data class Failure(val errorKey: String? = null) : Pending() 
        object Dismissed : Pending() 
    }
}
