package app.date

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object DateHelper {
    /** Hides the soft keyboard from the view that holds the focus (or the window's root). */
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
