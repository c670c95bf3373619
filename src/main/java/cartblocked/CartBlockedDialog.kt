/*
 * Shows a plain alert with the blocked-cart message and an OK button that only dismisses it; no
 * result goes back to the caller.
 */
package cartblocked

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import resources.R

/**
 * Tells the user the cart can't be opened while an order is being processed.
 */
class CartBlockedDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.cart_blocked_message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    /**
     * Shows the dialog under the fixed tag "CartBlockedDialog", so the fragment manager can find
     * it again by that tag.
     */
    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    companion object {
        private const val TAG = "CartBlockedDialog"

        fun newInstance() = CartBlockedDialog()
    }
}
