/*
 * Builds a borderless progress dialog: the default dialog gets a transparent window background,
 * and onCreateView supplies a centred spinner as its only content.
 */
package cartdialog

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
import androidx.fragment.app.FragmentManager

/**
 * Spinner shown over a list when the cart is tapped while it is still being updated; a tap
 * outside or back closes it.
 */
class CartUpdatingDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Without the transparent background, the spinner would sit on the theme's dialog
            // panel instead of floating over the list.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            // WRAP_CONTENT with CENTER gravity keeps the spinner at its natural size in the middle
            // of the frame.
            addView(
                ProgressBar(inflater.context),
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            )
        }

    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    companion object {
        /**
         * The tag is public, so other code can find the shown dialog through the fragment manager.
         */
        const val TAG = "CART_UPDATING"

        fun newInstance() = CartUpdatingDialog()
    }
}
