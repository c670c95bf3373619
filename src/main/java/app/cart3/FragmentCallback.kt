package app.cart3

import androidx.fragment.app.DialogFragment

/**
 * Single-method callback that hands over a DialogFragment instance.
 */
interface FragmentCallback {
    fun onFragmentReady(fragment: DialogFragment)
}
