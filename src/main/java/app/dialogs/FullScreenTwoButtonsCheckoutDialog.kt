/*
 * Full-screen checkout dialog that shows a message, passed through toHtmlSpanned, and up to two
 * buttons, all driven by the arguments Bundle written in newInstance. The factory stores a message
 * resource id, two labels, a visibility flag and lambdas cast to Serializable. onViewCreated reads
 * them back by the same keys, recolors the root container and wires each button to its lambda with
 * the dialog as argument. Unlike the cart dialog it has no title and runs nothing on view
 * teardown.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.dialog2.CartMessageDialog
import app.extensions.toHtmlSpanned
import app.resources2.ColorResources
import app.resources2.LayoutIds
import app.resources2.ViewIds
import java.io.Serializable

class FullScreenTwoButtonsCheckoutDialog : CartMessageDialog(
    TAG,
    LayoutIds.layout_dialog_full_screen_checkout,
    true
) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireArguments().run {
            // The container background is set in code to ColorResources.background_alternative,
            // overriding whatever the layout declares.
            view.findViewById<ConstraintLayout>(ViewIds.clMainContainer)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        view.context,
                        ColorResources.background_alternative
                    )
                )
            view.findViewById<AppCompatTextView>(ViewIds.tvMessage).apply {
                // The qualified getString resolves the message resource id to text through the
                // fragment, because toHtmlSpanned is called on a String, not on an id.
                text = this@FullScreenTwoButtonsCheckoutDialog.getString(getInt(ARG_MESSAGE)).toHtmlSpanned()
            }

            view.findViewById<AppCompatButton>(ViewIds.btnActionFirst)
                .setText(getString(ARG_POSITIVE_BUTTON_TEXT))
            view.findViewById<AppCompatButton>(ViewIds.btnActionSecond)
                .setText(getString(ARG_NEGATIVE_BUTTON_TEXT))
            // A missing key reads as false, which hides the second button.
            val show = getBoolean(ARG_SHOW_SECOND_BUTTON)
            view.findViewById<AppCompatButton>(ViewIds.btnActionSecond).apply {
                // GONE hides the second button without reserving space; its label and listener are
                // still set.
                visibility = if (show) View.VISIBLE else View.GONE
            }
            val positiveButtonCallback =
                getSerializable(ARG_POSITIVE_BUTTON_CALLBACK) as (dialog: DialogFragment) -> Unit

            view.findViewById<AppCompatButton>(ViewIds.btnActionFirst).apply {
                // Each listener passes this dialog to its lambda, and dismissal has to happen
                // there, because no listener here closes the dialog itself.
                setOnClickListener { positiveButtonCallback(this@FullScreenTwoButtonsCheckoutDialog) }
            }

            val negativeButtonCallback =
                getSerializable(ARG_NEGATIVE_BUTTON_CALLBACK) as (dialog: DialogFragment) -> Unit
            view.findViewById<AppCompatButton>(ViewIds.btnActionSecond).apply {
                setOnClickListener { negativeButtonCallback(this@FullScreenTwoButtonsCheckoutDialog) }
            }
        }
    }

    companion object {
        private const val TAG = "FullScreenTwoButtonsDialogCheckout"
        fun newInstance(
            @StringRes message: Int,
            positiveButtonText: String,
            negativeButtonText: String,
            positiveButtonCallback: (dialog: DialogFragment) -> Unit,
            negativeButtonCallback: (dialog: DialogFragment) -> Unit,
            backPressedCallback: (dialog: DialogFragment) -> Unit,
            showSecondButton: Boolean,
        ) = FullScreenTwoButtonsCheckoutDialog().apply {
            // Six is only an initial capacity; eight entries go in.
            val args = Bundle(6).apply {
                putInt(ARG_MESSAGE, message)
                putString(ARG_POSITIVE_BUTTON_TEXT, positiveButtonText)
                // Lambdas are stored as Serializable so getSerializable can return them for the
                // casts in onViewCreated.
                putSerializable(ARG_POSITIVE_BUTTON_CALLBACK, positiveButtonCallback as Serializable)
                putString(ARG_NEGATIVE_BUTTON_TEXT, negativeButtonText)
                putSerializable(ARG_NEGATIVE_BUTTON_CALLBACK, negativeButtonCallback as Serializable)
                putSerializable(ARG_NAVIGATE_BACK_BUTTON_CALLBACK, backPressedCallback as Serializable)
                putBoolean(ARG_SHOW_SECOND_BUTTON, showSecondButton)
                // The error code entry is always null for this dialog.
                putString(ARG_ERROR_CODE, null)
            }
            arguments = args
        }

        private const val ARG_MESSAGE = "message"

        private const val ARG_POSITIVE_BUTTON_TEXT = "positive_button_text"
        private const val ARG_POSITIVE_BUTTON_CALLBACK = "positive_button_callback"

        private const val ARG_NEGATIVE_BUTTON_TEXT = "negative_button_text"
        private const val ARG_NEGATIVE_BUTTON_CALLBACK = "negative_button_callback"

        private const val ARG_NAVIGATE_BACK_BUTTON_CALLBACK = "back_pressed_button_callback"

        private const val ARG_SHOW_SECOND_BUTTON = "show_second_button_callback"
        private const val ARG_ERROR_CODE = "errorCode"
    }
}
