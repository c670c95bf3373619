/*
 * Returns the same fragment instance captured at construction on every call.
 */
package com.norvilio.reg.spid35app.account.ui

import androidx.fragment.app.Fragment

class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
