package com.norvilio.reg.spid35app.androidutils.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the given creation extras, or the hosting activity's default ones when there are none.
 **/
class ActivityCreationExtrasSupplier(
    private val supplier: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * A null supplier means the activity's defaults; requireActivity throws if the fragment is
     * detached then.
     */
    override fun invoke(): CreationExtras = supplier?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras

}
