package messagedialog

import android.os.Bundle
import android.view.View
import androidx.annotation.RawRes
import androidx.appcompat.widget.AppCompatButton
import app.dialog2.CartMessageDialog
import app.resources2.ViewIds

/**
 * A message about an order (an error, a cancellation) with one button; the button goes to the
 * [OrderMessageDialogListener]. The error detail, when given, shows as the title.
 */
class OrderMessageDialog : CartMessageDialog("OrderMessageDialog") {

    private var listener: OrderMessageDialogListener? = null

    /** The animation the dialog plays, a raw resource. */
    fun setAnimation(@RawRes rawRes: Int) = setImage(rawRes)

    override fun onDialogViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onDialogViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatButton>(ViewIds.btnAction)?.setOnClickListener {
            listener?.onButtonClick() ?: close()
        }
    }

    companion object {
        fun newInstance(
            message: String,
            buttonText: String,
            errorDetail: String? = null,
            listener: OrderMessageDialogListener
        ) = OrderMessageDialog().apply {
            this.listener = listener
            arguments = Bundle().apply {
                putString("title", errorDetail.orEmpty())
                putString("message", message)
                putString("primaryButton", buttonText)
            }
        }
    }
}
