package dialogs

import android.content.DialogInterface
import android.view.View
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import app.dialog2.CartMessageDialog
import com.norvilio.reg.spid35app.R

/**
 * Asks the user to accept the updated privacy policies: the accept button is enabled once the
 * box is checked and reports [Callback.onPoliciesAccepted]; the back button reports
 * [Callback.onPoliciesDeclined]; closing the dialog in any way reports [Callback.onDismiss].
 */
class PoliciesDialog : CartMessageDialog(TAG, R.layout.layout_dialog_update_consent) {

    interface Callback {
        fun onPoliciesAccepted()
        fun onPoliciesDeclined()
        fun onDismiss()
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onDialogViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        view.findViewById<AppCompatTextView>(R.id.tvMessage).text = args.getString(ARG_MESSAGE)
        val accept = view.findViewById<AppCompatButton>(R.id.btnAccept).apply {
            text = args.getString(ARG_BUTTON)
            setOnClickListener {
                callback?.onPoliciesAccepted()
                close()
            }
        }
        view.findViewById<AppCompatCheckBox>(R.id.checkboxPrivacyPolicies).apply {
            text = args.getString(ARG_CHECK_BOX)
            setOnCheckedChangeListener { _, checked -> accept.isEnabled = checked }
        }
        view.findViewById<AppCompatButton>(R.id.btnBack).apply {
            visibility = View.VISIBLE
            setText(R.string.terms_back)
            setOnClickListener {
                callback?.onPoliciesDeclined()
                close()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onDismiss()
    }

    companion object {
        private const val TAG = "PoliciesDialog"
        private const val ARG_MESSAGE = "message"
        private const val ARG_CHECK_BOX = "checkBox"
        private const val ARG_BUTTON = "button"

        fun newInstance(message: String, checkBoxLabel: String, buttonText: String) = PoliciesDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_MESSAGE, message)
                putString(ARG_CHECK_BOX, checkBoxLabel)
                putString(ARG_BUTTON, buttonText)
            }
        }
    }
}
