package com.norvilio.reg.spid35app.androidutils.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the default view model factory of the fragment's hosting activity.
 **/
class ActivityViewModelFactorySupplier(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Looked up on each call, so the fragment must be attached at that moment.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
