package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import logging.Logger as Logger2
import javax.inject.Inject
import javax.inject.Provider

/**
 * Builds a ViewModel from a class, using a map of the creation functions.
 */
class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact class match always wins over the subtype fallback below.
        var provider = creators[modelClass]

        if (provider == null) {
            // fall back to the first creator registered for a subtype of the requested class
            for (creatorEntry in creators) {
                // The first match in the map's iteration order is used. With several subtypes
                // registered, that order decides which one is built.
                if(modelClass.isAssignableFrom(creatorEntry.key)) {
                    provider = creatorEntry.value
                    break
                }
            }
        }

        if (provider == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }

        try {
            // Because of erasure this cast is unchecked, so a provider giving a wrong type fails
            // at the caller, not here.
            return provider.get() as T
        } catch (e: Exception) {
            Logger2.d(e)
            // Any failure from the provider is logged, then wrapped and rethrown.
            throw RuntimeException(e)
        }

    }
}
