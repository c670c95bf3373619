package di.key

import app.navigation.KeyedBinding

import kotlin.jvm.internal.FunctionAdapter

import functions.a_2

// Wraps a function as a KeyedBinding.Keyed; equality follows the wrapped function.
class KeyedBindingAdapter(private val function: a_2) :
    KeyedBinding.Keyed,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Also equal to another class that is Keyed and a FunctionAdapter with the same delegate.
     */
    override fun equals(other: Any?) =
        if (other is KeyedBinding.Keyed && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun hashCode() = getFunctionDelegate().hashCode()
}
