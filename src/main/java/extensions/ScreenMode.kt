package extensions

import androidx.fragment.app.Fragment

/**
 * Sets the soft-input mode of the host window (WindowManager.LayoutParams.SOFT_INPUT_*), e.g. 2
 * (SOFT_INPUT_STATE_HIDDEN): the keyboard does not open by itself when the screen shows.
 */
fun Fragment.setScreenMode(mode: Int) {
    activity?.window?.setSoftInputMode(mode)
}
