/*
 * Builds a ViewModel by running the initializer registered for the requested class with the given
 * extras. It throws IllegalArgumentException when no initializer matches.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(private vararg val initializers: Initializer<*>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        // Only matching initializers are invoked; the last match wins
        initializers.forEach {
            // Classes must be equal, so an initializer registered for a subclass or superclass is
            // not used.
            if (it.clazz == modelClass) {
                @Suppress("UNCHECKED_CAST")
                viewModel = it.initializer.invoke(extras) as? T
            }
        }
        // A match whose result fails the cast also leaves this null and throws.
        return viewModel ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
