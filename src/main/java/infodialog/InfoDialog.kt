package infodialog

import app.dialog2.CartMessageDialog
import com.norvilio.reg.spid35app.checkout.ui.RetryCallback

/**
 * A message dialog with a title, a text and one button: the button closes it and runs the
 * listener.
 */
object InfoDialog {
    internal fun create(title: String, message: String, action: String, listener: RetryCallback): CartMessageDialog =
        CartMessageDialog.newInstance(title, message, action) { dialog ->
            dialog.close()
            listener.run()
        }
}
