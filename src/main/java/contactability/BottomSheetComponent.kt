/*
 * Builds the contactability bottom sheet in code and reports the user's choice through a listener
 * that callers set. The accept button passes the newsletter checkbox state to onOptIn, and the
 * reject button calls onOptOut. Each button then dismisses the sheet, so onDismiss follows either
 * choice as well as any other way of closing.
 */
package contactability

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norvilio.reg.spid35app.R

/**
 * The contactability sheet of the home: the user accepts being contacted (with or without the
 * newsletter) or rejects it; closing the sheet in any way tells the listener onDismiss.
 */
class BottomSheetComponent : BottomSheetDialogFragment() {

    interface Listener {
        fun onOptOut()

        fun onOptIn(isChecked: Boolean)

        /** The content behind the sheet has to be loaded again. */
        fun onReload()

        fun onDismiss()
    }

    /**
     * The listener is optional; with none set, the buttons still dismiss the sheet and nothing is
     * reported.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val newsletter = CheckBox(context).apply { setText(R.string.contactability_sheet_newsletter) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // This is 16dp in pixels, truncated: at density 2.75, 2.75 × 16 gives 44 px on each
            // side.
            val padding = (resources.displayMetrics.density * 16).toInt()
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { setText(R.string.contactability_sheet_message) })
            addView(newsletter)
            addView(Button(context).apply {
                setText(R.string.contactability_sheet_accept)
                setOnClickListener {
                    // The choice is reported before dismiss, so the listener gets onOptIn or
                    // onOptOut ahead of onDismiss.
                    listener?.onOptIn(newsletter.isChecked)
                    dismiss()
                }
            })
            addView(Button(context).apply {
                setText(R.string.contactability_sheet_reject)
                setOnClickListener {
                    listener?.onOptOut()
                    dismiss()
                }
            })
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the dialog's own dismiss handling, for each way the sheet closes.
        listener?.onDismiss()
    }

    companion object {
        fun newInstance(): BottomSheetComponent = BottomSheetComponent()
    }
}
