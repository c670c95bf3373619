package scope

import state.StateHolder

/** A screen that keeps its state in a [StateHolder] across view recreation. */
interface StateHolderOwner {
    var stateHolder: StateHolder?
}
