package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Asks the user to confirm an action: a title, an optional message and two buttons whose
 * callbacks get this dialog (they dismiss it themselves).
 */
class ConfirmDialog : DialogFragment() {

    private var onPositive: ((DialogFragment) -> Unit)? = null
    private var onNegative: ((DialogFragment) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val title = args.getString(ARG_TITLE) ?: getString(args.getInt(ARG_TITLE_RES))
        val message = args.getString(ARG_MESSAGE)
            ?: args.getInt(ARG_MESSAGE_RES).takeIf { it != 0 }?.let { getString(it) }
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(args.getString(ARG_POSITIVE), null)
            .setNegativeButton(args.getString(ARG_NEGATIVE), null)
            .create()
        // The buttons are wired after show, so the dialog stays up until a callback dismisses it;
        // when recreation has left no callback, a button just dismisses the dialog.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { onPositive?.invoke(this) ?: dismiss() }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { onNegative?.invoke(this) ?: dismiss() }
        }
        return dialog
    }

    /** Shows the dialog unless it is already added or the manager has saved its state. */
    fun show(manager: FragmentManager) {
        if (!isAdded && !manager.isStateSaved) {
            show(manager, TAG)
        }
    }

    companion object {
        const val TAG = "ConfirmDialog"
        private const val ARG_TITLE = "title"
        private const val ARG_TITLE_RES = "titleRes"
        private const val ARG_MESSAGE = "message"
        private const val ARG_MESSAGE_RES = "messageRes"
        private const val ARG_POSITIVE = "positive"
        private const val ARG_NEGATIVE = "negative"

        fun newInstance(
            title: String,
            positiveText: String,
            negativeText: String,
            onPositive: (DialogFragment) -> Unit,
            onNegative: (DialogFragment) -> Unit,
        ) = create(Bundle().apply { putString(ARG_TITLE, title) }, positiveText, negativeText, onPositive, onNegative)

        fun newInstance(
            @StringRes title: Int,
            @StringRes message: Int,
            positiveText: String,
            negativeText: String,
            onPositive: (DialogFragment) -> Unit,
            onNegative: (DialogFragment) -> Unit,
        ) = create(
            Bundle().apply {
                putInt(ARG_TITLE_RES, title)
                putInt(ARG_MESSAGE_RES, message)
            },
            positiveText, negativeText, onPositive, onNegative
        )

        private fun create(
            args: Bundle,
            positiveText: String,
            negativeText: String,
            onPositive: (DialogFragment) -> Unit,
            onNegative: (DialogFragment) -> Unit,
        ) = ConfirmDialog().apply {
            this.onPositive = onPositive
            this.onNegative = onNegative
            arguments = args.apply {
                putString(ARG_POSITIVE, positiveText)
                putString(ARG_NEGATIVE, negativeText)
            }
        }
    }
}
