package app.dialog

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.dialog2.CartMessageDialog
import app.resources2.LayoutIds
import app.resources2.ViewIds

/**
 * A dialog featuring a title, description, and a single action button.
 */
class FullScreenDialogOneButton : CartMessageDialog(
    "FullScreenWhiteDialogOneButton",
    LayoutIds.layout_dialog_full_screen_white_dialog_one_btn,
    true
) {
    private var actionListener: ActionListener? = null

    /**
     * Reads title, body and button text set by build; requireArguments throws if the dialog was
     * created without arguments.
     */
    override fun onDialogViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onDialogViewCreated(view, savedInstanceState)

        with(requireArguments()) {
            view.findViewById<AppCompatButton>(ViewIds.btnAction).text =
                getString("buttonText")
            view.findViewById<AppCompatTextView>(ViewIds.tvDialogTitle).text =
                getString("title")
            view.findViewById<AppCompatTextView>(ViewIds.tvDialogBody).text =
                getString("body")
        }

        // The listener is looked up at click time; with none set, the tap does nothing.
        view.findViewById<AppCompatButton>(ViewIds.btnAction)
            .setOnClickListener { actionListener?.onAction() }
    }

    /**
     * Held only on this instance, not in the arguments, so a recreated dialog starts with no
     * listener.
     */
    fun setActionListener(listener: ActionListener?) {
        actionListener = listener
    }

    interface ActionListener {
        fun onAction()
    }

    companion object {
        /**
         * Builds a [FullScreenDialogOneButton] instance.
         *
         * @param title The text displayed at the top of the Dialog.
         * @param body The text displayed as the main Dialog message.
         * @param buttonText The text for the button.
         * @param errorCode The error code stored in the Dialog arguments.
         *
         * @return The [FullScreenDialogOneButton] instance.
         */
        fun build(
            title: String,
            body: String,
            buttonText: String,
            errorCode: String
        ): FullScreenDialogOneButton {
            // The Bundle keys here must match the ones read in onDialogViewCreated.
            return FullScreenDialogOneButton().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("body", body)
                    putString("buttonText", buttonText)
                    putString("errorCode", errorCode)
                }
            }
        }
    }
}
