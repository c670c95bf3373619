/*
 * Transaction callback for a FragmentStateAdapter. When a page fragment's max lifecycle is about
 * to become RESUMED, it returns a listener that runs after the update and marks that fragment as
 * its parent fragment manager's primary navigation fragment. Any other state gets the default
 * listener.
 */
package com.norvilio.reg.spid35app.androidutils.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ResumedFragmentCallback : FragmentStateAdapter.FragmentTransactionCallback() {

    private fun commitFragmentTransaction(fragment: Fragment) {
        fragment.parentFragmentManager.beginTransaction().apply {
            setPrimaryNavigationFragment(fragment)
            // Committing with allowed state loss avoids an IllegalStateException if this runs
            // after the host has saved its state.
            commitAllowingStateLoss()
        }
    }

    /**
     * When the fragment's max lifecycle state becomes RESUMED, runs a transaction on the
     * fragment through its parent fragment manager afterwards.
     **/
    override fun onFragmentMaxLifecyclePreUpdated(
        fragment: Fragment,
        maxLifecycleState: Lifecycle.State
    ): FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener {
        return if (maxLifecycleState == Lifecycle.State.RESUMED) {
            FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener {
                commitFragmentTransaction(fragment)
            }
        } else {
            super.onFragmentMaxLifecyclePreUpdated(fragment, maxLifecycleState)
        }
    }
}
