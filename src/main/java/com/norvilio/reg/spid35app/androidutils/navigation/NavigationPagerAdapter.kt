/*
 * Base pager adapter that attaches a ResumedFragmentCallback during construction, so any page
 * whose max lifecycle is set to RESUMED becomes the primary navigation fragment.
 */
package com.norvilio.reg.spid35app.androidutils.navigation

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class NavigationPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
): FragmentStateAdapter(fragmentManager, lifecycle) {

    private val callback = ResumedFragmentCallback()

    init {
        registerCallback()
    }

    fun registerCallback() {
        registerFragmentTransactionCallback(callback)
    }
}
