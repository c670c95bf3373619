package app.cart3

import androidx.fragment.app.c_2

/**
 * Single-method callback that hands over a c_2 instance.
 */
interface FragmentCallback {
    fun onFragmentReady(fragment: c_2)
}
