/*
 * Callable action that, when invoked, shows a guest login dialog with the given title and button
 * texts from string resources. Accept logs the login-to-cart click and passes the dialog to the
 * fragment's handleDialogShown. Cancel logs the cancellation and dismisses the dialog.
 */
package com.norvilio.reg.spid35app.style.base.lifecycle

import androidx.fragment.app.DialogFragment
import app.resources2.StringResources
import guestlogin.GuestLoginDialog

class GuestLoginDialogAction(
    private val title: String,
    private val fragment: BaseFragment
) : () -> Unit {

    override fun invoke() {
        showGuestLoginDialog()
    }

    private fun showGuestLoginDialog() {
        val acceptText = fragment.getString(StringResources.guest_user_login_button)
        val cancelText = fragment.getString(StringResources.guest_user_cancel_button)

        val dialogClick = { dialog: DialogFragment ->
            fragment.analyticsLogger.logLoginToCartClick()
            fragment.handleDialogShown(dialog)
        }

        val cancelClick = {dialog: DialogFragment ->
            fragment.analyticsLogger.logCancelLoginToCart()
            dialog.dismiss()
        }

        val loginDialog = GuestLoginDialog.newInstance(
            title = title,
            acceptButtonText = acceptText,
            cancelButtonText = cancelText,
            clickAcceptButton = dialogClick,
            clickCancelButton = cancelClick
        )
        // Shown through the parent fragment manager, so the fragment must be attached when the
        // action is invoked.
        loginDialog.show(fragment.parentFragmentManager)
    }
}
