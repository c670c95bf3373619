package com.norvilio.reg.spid35app.androidutils.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the view model store of the fragment's hosting activity.
 **/
class ActivityViewModelStoreSupplier(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // requireActivity throws when the fragment is detached, so call only while attached.
        return fragment.requireActivity().viewModelStore
    }
}
