package app.ui.fulldialog

/**
 * Told when the user confirms a full-screen message dialog.
 */
interface ConfirmDialogListener {
    fun onConfirm()
}
