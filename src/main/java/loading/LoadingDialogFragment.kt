/*
 * A full-screen dialog with a centred spinner over a see-through window that the user cannot
 * dismiss. The loading extensions find it by its tag and show or hide it.
 */
package loading

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/**
 * Full-screen, non-cancelable spinner shown while a request runs.
 */
class LoadingDialogFragment : DialogFragment() {

    init {
        // Set at construction, so back and outside taps never close it, even before the dialog
        // exists.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // The window's default background is cleared, so only the spinner covers the screen.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            addView(
                ProgressBar(inflater.context),
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            )
        }

    override fun onStart() {
        super.onStart()
        // The size is set after super.onStart, once the dialog is showing, so its window spans the
        // whole screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {
        /**
         * The loading extensions look for an existing spinner by this tag before adding one.
         */
        const val TAG = "LOADING"
    }
}
