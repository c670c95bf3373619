package terms

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import app.dialog2.CartMessageDialog
import com.norvilio.reg.spid35app.R

/**
 * Asks the user to accept an updated legal document: the primary button is enabled once the box
 * is checked ([Listener.onPrimaryClick]), the link opens the document ([Listener.onSecondaryClick])
 * and, where offered (business customers' terms, the privacy policies), a back button leaves
 * without accepting ([Listener.onTertiaryClick]). Closing the dialog in any way reports
 * [Listener.onDismiss]. The home shows it for the terms and, as [dialogs.PoliciesDialog], for the
 * privacy policies.
 */
open class UpdateTermsDialog : CartMessageDialog(TAG, R.layout.layout_dialog_update_consent) {

    interface Listener {
        fun onPrimaryClick()
        fun onSecondaryClick()
        fun onTertiaryClick()
        fun onDismiss()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onDialogViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        view.findViewById<AppCompatTextView>(R.id.tvMessage).text = args.getString(ARG_MESSAGE)
        if (args.getBoolean(ARG_LINK, true)) {
            view.findViewById<AppCompatTextView>(R.id.tvLink).apply {
                visibility = View.VISIBLE
                setText(R.string.terms_open_document)
                setOnClickListener { listener?.onSecondaryClick() }
            }
        }
        val primary = view.findViewById<AppCompatButton>(R.id.btnAccept).apply {
            text = args.getString(ARG_BUTTON)
            setOnClickListener {
                listener?.onPrimaryClick()
                close()
            }
        }
        view.findViewById<AppCompatCheckBox>(R.id.checkboxPrivacyPolicies).apply {
            text = args.getString(ARG_CHECK_BOX)
            setOnCheckedChangeListener { _, checked -> primary.isEnabled = checked }
        }
        if (args.getBoolean(ARG_B2B)) {
            view.findViewById<AppCompatButton>(R.id.btnBack).apply {
                visibility = View.VISIBLE
                setText(R.string.terms_back)
                setOnClickListener {
                    listener?.onTertiaryClick()
                    close()
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    companion object {
        private const val TAG = "UpdateTermsDialog"
        private const val ARG_MESSAGE = "message"
        private const val ARG_CHECK_BOX = "checkBox"
        private const val ARG_BUTTON = "button"
        private const val ARG_B2B = "isB2B"
        private const val ARG_LINK = "showLink"

        fun create(message: String, checkBoxLabel: String, primaryButton: String, isB2B: Boolean) =
            UpdateTermsDialog().apply { arguments = consentArguments(message, checkBoxLabel, primaryButton, isB2B, true) }

        /** The dialog's texts; withBack shows the back button, withLink the document link. */
        internal fun consentArguments(message: String, checkBoxLabel: String, primaryButton: String, withBack: Boolean, withLink: Boolean) =
            Bundle().apply {
                putString(ARG_MESSAGE, message)
                putString(ARG_CHECK_BOX, checkBoxLabel)
                putString(ARG_BUTTON, primaryButton)
                putBoolean(ARG_B2B, withBack)
                putBoolean(ARG_LINK, withLink)
            }
    }
}
