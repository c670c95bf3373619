package dialogs

import terms.UpdateTermsDialog

/**
 * Asks the user to accept the updated privacy policies: the update dialog without the document
 * link and with the back button. Accepting reports [Callback.onPoliciesAccepted], the back button
 * [Callback.onPoliciesDeclined]; closing the dialog in any way reports [Callback.onDismiss].
 */
class PoliciesDialog : UpdateTermsDialog() {

    interface Callback {
        fun onPoliciesAccepted()
        fun onPoliciesDeclined()
        fun onDismiss()
    }

    fun setCallback(callback: Callback) {
        setListener(object : Listener {
            override fun onPrimaryClick() = callback.onPoliciesAccepted()

            override fun onSecondaryClick() {}

            override fun onTertiaryClick() = callback.onPoliciesDeclined()

            override fun onDismiss() = callback.onDismiss()
        })
    }

    companion object {
        fun newInstance(message: String, checkBoxLabel: String, buttonText: String) = PoliciesDialog().apply {
            arguments = UpdateTermsDialog.consentArguments(message, checkBoxLabel, buttonText, withBack = true, withLink = false)
        }
    }
}
