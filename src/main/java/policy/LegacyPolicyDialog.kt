/*
 * newInstance stores the three callbacks in fields and puts the message resource id and both
 * button texts in the fragment's arguments; onDialogViewCreated later reads those arguments back
 * into the layout and wires the buttons and the checkbox to the callbacks. The dialog must be
 * built through newInstance, since requireArguments throws on a fragment with no arguments.
 */
package policy

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.dialog2.CartMessageDialog
import com.norvilio.reg.spid35app.R

/**
 * Asks the user to accept the privacy policy before going on: the continue button opens the
 * policy ([onContinue]), checking the box accepts it ([onAccept]), the back button leaves
 * ([onBack]). Each callback gets this dialog.
 */
class LegacyPolicyDialog : CartMessageDialog(TAG, R.layout.layout_dialog_legacy_policy) {

    /**
     * Only newInstance sets these, and they are not kept in the arguments, so a dialog the
     * fragment manager recreates gets these empty defaults and its taps do nothing.
     */
    private var onContinue: (DialogFragment) -> Unit = {}
    private var onAccept: (DialogFragment) -> Unit = {}
    private var onBack: (DialogFragment) -> Unit = {}

    override fun onDialogViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // The int is a string resource id, so setText(Int) looks the text up in the resources.
        view.findViewById<AppCompatTextView>(R.id.tvMessage).setText(args.getInt(ARG_MESSAGE))
        view.findViewById<AppCompatButton>(R.id.btnContinue).apply {
            text = args.getString(ARG_CONTINUE)
            setOnClickListener { onContinue(this@LegacyPolicyDialog) }
        }
        view.findViewById<AppCompatButton>(R.id.btnBack).apply {
            text = args.getString(ARG_BACK)
            setOnClickListener { onBack(this@LegacyPolicyDialog) }
        }
        // Only a change to checked calls onAccept; unchecking does nothing, and checking again
        // calls it again.
        view.findViewById<AppCompatCheckBox>(R.id.checkboxPrivacyPolicies).setOnCheckedChangeListener { _, checked ->
            if (checked) onAccept(this)
        }
    }

    fun showDialog(manager: FragmentManager) = show(manager)

    fun dismissDialog() = close()

    companion object {
        private const val TAG = "LegacyPolicyDialog"
        private const val ARG_MESSAGE = "message"
        private const val ARG_CONTINUE = "continueButtonText"
        private const val ARG_BACK = "backButtonText"

        // The texts go into the arguments so they survive recreation; the lambdas can't be put in
        // a Bundle and stay in fields.
        fun newInstance(
            @StringRes message: Int,
            continueButtonText: String,
            backButtonText: String,
            onContinue: (DialogFragment) -> Unit,
            onAccept: (DialogFragment) -> Unit,
            onBack: (DialogFragment) -> Unit,
        ) = LegacyPolicyDialog().apply {
            this.onContinue = onContinue
            this.onAccept = onAccept
            this.onBack = onBack
            arguments = Bundle().apply {
                putInt(ARG_MESSAGE, message)
                putString(ARG_CONTINUE, continueButtonText)
                putString(ARG_BACK, backButtonText)
            }
        }
    }
}
