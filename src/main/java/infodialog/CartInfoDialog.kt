package infodialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Tells the user something about their cart: a title, a message and an accept button that closes
 * the dialog and runs onAccept.
 */
class CartInfoDialog : DialogFragment() {

    private var onAccept: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dialog the fragment manager restores (after the activity or the process was recreated)
        // has no accept action: it closes.
        if (onAccept == null) dismiss()
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setMessage(args.getString(ARG_MESSAGE))
            .setPositiveButton(android.R.string.ok) { _, _ -> onAccept?.invoke() }
            .create()
    }

    /** Shows the dialog unless it is already added or the manager has saved its state. */
    fun showDialog(manager: FragmentManager) {
        if (!isAdded && !manager.isStateSaved) {
            show(manager, TAG)
        }
    }

    companion object {
        const val TAG = "CartInfoDialog"
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"

        fun newInstance(title: String, message: String, onAccept: () -> Unit) = CartInfoDialog().apply {
            this.onAccept = onAccept
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
            }
        }
    }
}
