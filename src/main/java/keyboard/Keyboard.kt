package keyboard

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Hides the soft keyboard from the window of this activity, whichever view holds the focus.
 */
fun Activity.hideKeyboard() {
    val view = currentFocus ?: window?.decorView ?: return
    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Opens the soft keyboard for the focused view of [activity]; [flags] are InputMethodManager's
 * show flags (1 = SHOW_IMPLICIT).
 */
fun showSoftKeyboard(activity: Activity, flags: Int) {
    val view: View = activity.currentFocus ?: return
    val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    manager.showSoftInput(view, flags)
}

fun hideSoftKeyboard(activity: Activity) {
    activity.hideKeyboard()
}

/**
 * Hides the keyboard while the fragment is attached to an activity.
 */
fun Fragment.closeKeyboard() {
    activity?.hideKeyboard()
}
