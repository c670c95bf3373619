/*
 * Shows a full-screen error dialog with an animation, an optional message and optional button
 * text. It notifies a listener and closes when the button is pressed. newInstance puts the texts
 * and an error code into the arguments Bundle and sets a per-instance listener.
 * onDialogViewCreated reads the texts back and wires the button.
 */
package app.ui.fulldialog

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.dialog2.CartMessageDialog
import app.resources2.ViewIds
import com.airbnb.lottie.LottieAnimationView

class FullScreenDialogFragment : CartMessageDialog("FullScreenDialog") {

    companion object {
        // Shared by all instances; set only through setCallback.
        private var callback: ConfirmDialogListener? = null

        /**
         * Passing null clears the callback for every instance at once.
         */
        fun setCallback(callback: ConfirmDialogListener?){
            this.callback = callback
        }

        /**
         * The listener is kept in a plain field, not in the Bundle. A fragment the system
         * recreates from its arguments therefore has no confirmListener and relies on the
         * companion callback.
         */
        fun newInstance(
            message: String? = null,
            btnText: String? = null,
            errorCode: String? = null,
            callback: ConfirmDialogListener
        ): FullScreenDialogFragment =
            FullScreenDialogFragment()
                .also { it.confirmListener = callback }
                .also {
                    val bundle = Bundle().apply {
                        putString(
                            "message",
                            message
                        )
                        putString(
                            "btnText",
                            btnText
                        )
                        putString(
                            "errorCode",
                            errorCode
                        )
                    }

                    it.arguments = bundle
                }
    }

    // Listener of this dialog only.
    private var confirmListener: ConfirmDialogListener? = null

    override fun onDialogViewCreated(view: View, savedInstanceState: Bundle?) {
        setAnimationView(
            requireView().findViewById<LottieAnimationView>(
                ViewIds.ivError
            )
        )

        getAnimationView().also { startAnimation() }

        val message = requireArguments().getString("message")
        val btnText = requireArguments().getString("btnText")

        // putString keeps nulls, so a missing text reads back as null and the layout's own text
        // stays in place.
        message?.let { view.findViewById<AppCompatTextView>(ViewIds.tvMessage).text = message }
        btnText?.let { view.findViewById<AppCompatButton>(ViewIds.btnAction).text = it }

        view.findViewById<AppCompatButton>(ViewIds.btnAction).setOnClickListener {
            onCloseClicked(it)
        }

    }

    /**
     * Prefers this dialog's listener and falls back to the shared callback; if both are null the
     * dialog just closes.
     */
    private fun onCloseClicked(view: View) {
        (confirmListener ?: callback)?.onConfirm()
        close()
    }

}
