package birthdate

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.util.Calendar
import java.util.Locale

/**
 * Asks the user for their birth date: the title, the message, a date picker and one button that
 * hands the dialog to onSave; the caller saves selectedDate() and closes it with dismissDialog().
 * savedState is a date the user picked before (yyyy-MM-dd), shown first.
 */
class BirthDateDialog : DialogFragment() {

    private var onSave: (BirthDateDialog) -> Unit = {}
    private var picker: DatePicker? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dialog the fragment manager restores (after the activity or the process was recreated)
        // has no save action: it closes.
        if (savedInstanceState != null) dismiss()
        val context = requireContext()
        val args = requireArguments()
        val datePicker = DatePicker(context).apply {
            calendarViewShown = false
            maxDate = System.currentTimeMillis()
        }
        picker = datePicker
        showDate(args.getString(SAVED_STATE))
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = args.getString(MESSAGE) })
            addView(datePicker)
        }
        return AlertDialog.Builder(context)
            .setTitle(args.getString(TITLE))
            .setView(content)
            .setPositiveButton(args.getString(BUTTON), null)
            .create()
            .apply {
                // The button does not close the dialog: the caller does once the date is saved.
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { onSave(this@BirthDateDialog) }
                }
            }
    }

    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    /** The picked date as yyyy-MM-dd. */
    fun selectedDate(): String {
        val datePicker = picker ?: return ""
        return String.format(Locale.ROOT, "%04d-%02d-%02d", datePicker.year, datePicker.month + 1, datePicker.dayOfMonth)
    }

    fun dismissDialog() {
        if (isAdded) dismissAllowingStateLoss()
    }

    /** Puts the picker back on the date the dialog opened with. */
    fun resetDate() {
        showDate(arguments?.getString(SAVED_STATE))
    }

    private fun showDate(date: String?) {
        val datePicker = picker ?: return
        val parts = date?.split("-")?.mapNotNull { it.toIntOrNull() }
        if (parts != null && parts.size == 3) {
            datePicker.updateDate(parts[0], parts[1] - 1, parts[2])
        } else {
            val today = Calendar.getInstance()
            datePicker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
        }
    }

    companion object {
        private const val TAG = "BirthDateDialog"
        private const val SAVED_STATE = "savedState"
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val BUTTON = "button"

        fun newInstance(
            savedState: String?,
            title: String,
            message: String,
            button: String,
            onSave: (BirthDateDialog) -> Unit
        ): BirthDateDialog = BirthDateDialog().apply {
            arguments = Bundle().apply {
                putString(SAVED_STATE, savedState)
                putString(TITLE, title)
                putString(MESSAGE, message)
                putString(BUTTON, button)
            }
            this.onSave = onSave
        }
    }
}
