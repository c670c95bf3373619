/*
 * Confirming the dialog hands control to the fragment's back action.
 */
package com.norvilio.reg.spid35app.orders.ui

import app.ui.fulldialog.ConfirmDialogListener

class OrderDetailCallback internal constructor(private val fragment: OrderDetailFragment): ConfirmDialogListener {
    override fun onConfirm() {
        fragment.onBackAction()
    }
}
