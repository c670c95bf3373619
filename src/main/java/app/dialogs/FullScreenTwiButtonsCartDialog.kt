/*
 * Full-screen cart dialog that shows a title, a message and up to two buttons, all read back from
 * the arguments Bundle that newInstance fills. The factory stores the labels, the resource ids,
 * the visibility flag and three lambdas cast to Serializable. onViewCreated reads them by the same
 * private keys, binds text and click listeners, and keeps the back-navigation lambda in a field.
 * onDestroyView then runs that lambda, so the arguments must come from newInstance before the view
 * is created.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import app.dialog2.CartMessageDialog
import app.resources2.LayoutIds
import app.resources2.ViewIds
import java.io.Serializable

class FullScreenTwiButtonsCartDialog : CartMessageDialog(
    TAG,
    LayoutIds.layout_dialog_full_screen_cart,
    true
) {

    /**
     * Stays null until onViewCreated reaches its last step, so a view destroyed earlier runs no
     * back-navigation callback.
     */
    private var navigateBackCallback: (() -> Unit)? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, not only after a button press, because nothing here checks
        // how the dialog closed.
        navigateBackCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws IllegalStateException when no Bundle was set, so the dialog must
        // be built through newInstance.
        requireArguments().run {
            // Title and message hold string resource ids, so the Int overload of setText resolves
            // them; an absent key reads as 0, which is not a valid resource id.
            view.findViewById<AppCompatTextView>(ViewIds.tvTitle).setText(getInt(ARG_TITLE))
            view.findViewById<AppCompatTextView>(ViewIds.tvMessage).setText(getInt(ARG_MESSAGE))

            view.findViewById<AppCompatButton>(ViewIds.btnActionFirst)
                .setText(getString(ARG_POSITIVE_BUTTON_TEXT))
            view.findViewById<AppCompatButton>(ViewIds.btnActionSecond)
                .setText(getString(ARG_NEGATIVE_BUTTON_TEXT))
            val show = getBoolean(ARG_SHOW_SECOND_BUTTON)
            view.findViewById<AppCompatButton>(ViewIds.btnActionSecond).apply {
                // GONE removes the button from layout, but its label and click listener are still
                // bound either way.
                visibility = if (show) View.VISIBLE else View.GONE
            }


            val positiveButtonCallback =
                getSerializable(ARG_POSITIVE_BUTTON_CALLBACK) as (dialog: DialogFragment) -> Unit

            view.findViewById<AppCompatButton>(ViewIds.btnActionFirst).apply {
                // The callback receives the dialog itself, so dismissing it is the callback's job.
                setOnClickListener { positiveButtonCallback(this@FullScreenTwiButtonsCartDialog) }
            }


            val negativeButtonCallback =
                getSerializable(ARG_NEGATIVE_BUTTON_CALLBACK) as (dialog: DialogFragment) -> Unit
            view.findViewById<AppCompatButton>(ViewIds.btnActionSecond).apply {
                setOnClickListener { negativeButtonCallback(this@FullScreenTwiButtonsCartDialog) }
            }
            navigateBackCallback =
                getSerializable(ARG_NAVIGATE_BACK_BUTTON_CALLBACK) as () -> Unit
        }
    }

    companion object {
        private const val TAG = "FullScreenTwiButtonsCartV3Dialog"
        fun newInstance(
            @StringRes title: Int, @StringRes message: Int,
            positiveButtonText: String,
            negativeButtonText: String,
            positiveButtonCallback: (dialog: DialogFragment) -> Unit,
            negativeButtonCallback: (dialog: DialogFragment) -> Unit,
            navigateBackCallback: () -> Unit,
            showSecondButton: Boolean,
            errorCode: String?,
        ) = FullScreenTwiButtonsCartDialog().apply {
            // Six is only the initial capacity; the Bundle grows to hold all nine entries.
            val args = Bundle(6).apply {
                putInt(ARG_TITLE, title)
                putInt(ARG_MESSAGE, message)
                putString(ARG_POSITIVE_BUTTON_TEXT, positiveButtonText)
                // Lambdas go in as Serializable so onViewCreated can read them back with
                // getSerializable and cast them to the same function types.
                putSerializable(ARG_POSITIVE_BUTTON_CALLBACK, positiveButtonCallback as Serializable)
                putString(ARG_NEGATIVE_BUTTON_TEXT, negativeButtonText)
                putSerializable(ARG_NEGATIVE_BUTTON_CALLBACK, negativeButtonCallback as Serializable)
                putSerializable(ARG_NAVIGATE_BACK_BUTTON_CALLBACK, navigateBackCallback as Serializable)
                putBoolean(ARG_SHOW_SECOND_BUTTON, showSecondButton)
                putString(ARG_ERROR_CODE, errorCode)
            }
            arguments = args
        }

        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"

        private const val ARG_POSITIVE_BUTTON_TEXT = "positive_button_text"
        private const val ARG_POSITIVE_BUTTON_CALLBACK = "positive_button_callback"

        private const val ARG_NEGATIVE_BUTTON_TEXT = "negative_button_text"
        private const val ARG_NEGATIVE_BUTTON_CALLBACK = "negative_button_callback"

        private const val ARG_NAVIGATE_BACK_BUTTON_CALLBACK = "navigate_button_callback"

        private const val ARG_SHOW_SECOND_BUTTON = "show_second_button_callback"
        private const val ARG_ERROR_CODE = "errorCode"
    }
}
