/*
 * Groups UI state values into five sealed families under one Result root, so a when over a single
 * family can be exhaustive without an else branch.
 */
package app.cart.model

sealed class Result {
    sealed class Loaded: Result(){
        /**
         * Carries an optional map of string keys to booleans; it defaults to null when built with
         * no argument.
         */
        data class Success(var hashMap: HashMap<String,Boolean>? = null): Loaded()
        object Empty: Loaded()
    }

    sealed class BooleanState: Result(){
        data class Success(var boolean: Boolean? = null): BooleanState()
        object Loading: BooleanState()
        object Idle: BooleanState()
    }

    sealed class ToggleState: Result(){
        data class Success(var boolean: Boolean? = null) : ToggleState()
        object Start: ToggleState()
        object Stop: ToggleState()
        object Reset: ToggleState()
    }
    sealed class BothState: Result(){
        data class SuccessBoth(var boolean: Boolean?): BothState()
        object Queued: BothState()
        object Started: BothState()
        object Finished: BothState()
        object Stopped: BothState()
        object Paused: BothState()
        object Refreshing: BothState()
        object Cancelled: BothState()
        object Waiting: BothState()
    }
    sealed class FlagState: Result() {
        object On: FlagState()
        object Off: FlagState()
        /**
         * Unlike the other Success types, this one needs a non-null boolean.
         */
        data class Success(var boolean: Boolean) : FlagState()
    }
}
