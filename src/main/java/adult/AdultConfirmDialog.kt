package adult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.norvilio.reg.spid35app.style.uicomponent.compose.dialog.ShowAgeConfirmDialog

/**
 * Asks the user to confirm their age before an age-restricted product goes to the cart. The
 * listener gets the dialog and whether the box was ticked when the button was pressed; closing
 * the dialog otherwise reports nothing. A dialog restored after recreation has no listener and
 * closes itself; the product's add button shows a new one.
 */
class AdultConfirmDialog : DialogFragment() {

    private var listener: ((AdultConfirmDialog, Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the fragment manager restores (after the activity or the process was recreated)
        // has no listener, so its button could not add the product: it closes.
        if (listener == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // The composable shows the title, body and button text the callers pass
                // (dialog_is_adult_title, _body, _botton).
                ShowAgeConfirmDialog(
                    onDismissRequest = { dismiss() },
                    onButtonClicked = { checked -> listener?.invoke(this@AdultConfirmDialog, checked) ?: dismiss() }
                )
            }
        }

    fun show(manager: FragmentManager) {
        if (!isAdded && !manager.isStateSaved) show(manager, TAG)
    }

    companion object {
        const val TAG = "AdultConfirmDialog"

        fun newInstance(
            title: String,
            body: String,
            button: String,
            listener: (AdultConfirmDialog, Boolean) -> Unit
        ) = AdultConfirmDialog().apply {
            this.listener = listener
            arguments = Bundle().apply {
                putString("title", title)
                putString("body", body)
                putString("button", button)
            }
        }
    }
}
