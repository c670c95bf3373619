package messagedialog

/**
 * Told when the user taps the button of an order message dialog.
 */
interface OrderMessageDialogListener {
    fun onButtonClick()
}
