/*
 * Shows a full-screen message dialog with an animated error view, an optional title and a message.
 * newInstance stores title, message and errorCode in the fragment arguments, and
 * onDialogViewCreated reads title and message back when the view is built.
 */
package dialog

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.dialog2.CartMessageDialog
import extensions.visible
import app.resources2.LayoutIds
import app.resources2.ViewIds
import com.airbnb.lottie.LottieAnimationView

class FullScreenDialog : CartMessageDialog("FullScreenDialogNoButtons", LayoutIds.layout_dialog_full_screen) {

    override fun onDialogViewCreated(view: View, savedInstanceState: Bundle?) {
        // Typed nullable, so a layout without ivError passes null to setAnimationView.
        val errorView: LottieAnimationView? = view.findViewById(ViewIds.ivError)
        setAnimationView(errorView)
        startAnimation()
        val title = requireArguments().getString("title")
        val error = requireArguments().getString("message")
        // A blank title, including the default empty string from newInstance, leaves the title
        // view as the layout defines it.
        if (!title.isNullOrBlank()) {
            view.findViewById<AppCompatTextView>(ViewIds.tvTitle).text = title
            view.findViewById<AppCompatTextView>(ViewIds.tvTitle).visible()
        }
        view.findViewById<AppCompatTextView>(ViewIds.tvMessage).text = error
    }

    companion object Factory {

        /**
         * The keys match those read in onDialogViewCreated, and requireArguments there throws if
         * the dialog is built without this factory.
         */
        fun newInstance(
            title: String = "",
            message: String?,
            errorCode: String? = null,
        ) = FullScreenDialog().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("message", message)
                putString("errorCode", errorCode)
            }
        }

    }

}
