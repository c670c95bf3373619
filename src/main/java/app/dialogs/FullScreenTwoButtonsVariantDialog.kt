/*
 * Full-screen two-button dialog that shows a message and either a static image or a Lottie
 * animation, and reports clicks through DialogCallbacks. newInstance stores the callbacks in a
 * companion field shared by every instance and writes the text and image ids into the arguments
 * Bundle. onViewCreated binds the views, records which callbacks it started with and runs any
 * animation start requested earlier. startAnimation can arrive before or after the view exists, so
 * the viewCreated and pendingStart flags order it. onDestroy clears the shared callbacks only when
 * they are still this dialog's.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.dialog2.CartMessageDialog
import app.resources2.LayoutIds
import app.resources2.RawIds
import app.resources2.ViewIds
import com.airbnb.lottie.LottieAnimationView
import com.norvilio.reg.style.extensions.runOnUiThread
import timber.log.Timber

class FullScreenTwoButtonsVariantDialog : CartMessageDialog(
    TAG,
    LayoutIds.layout_dialog_full_screen_two_btn,
    true,
) {

    /**
     * Set at the start of view setup and never cleared here, so it stays true even after a setup
     * that failed.
     */
    private var viewCreated = false
    private var pendingStart = false
    /**
     * Zero selects the animation path in startAnimation, and a nonzero id selects the static
     * image; it stays 0 until read from the arguments.
     */
    private var imageResId = 0
    private var imageView: AppCompatImageView? = null
    /**
     * The shared callbacks as they were when this view was created, used only to decide whether
     * onDestroy may clear them.
     */
    private var ownCallbacks: DialogCallbacks? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // The Boolean from onDismissRequested is ignored; the hook simply fires on every view
        // teardown.
        callbacks?.onDismissRequested()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Identity check: if newInstance has since installed another dialog's callbacks, they are
        // left in place.
        if (callbacks === ownCallbacks) callbacks = null
        ownCallbacks = null
    }

    override fun startAnimation() {
        if (viewCreated) {
            // With imageId 0 the animation from getAnimationRes is shown and the image is hidden.
            // With a drawable id, that image is shown and the animation view goes INVISIBLE, which
            // still keeps its layout space.
            if (imageResId == 0) {
                runOnUiThread {
                    imageView?.visibility = View.GONE
                    getAnimationView()?.visibility = View.VISIBLE
                    getAnimationView()?.setAnimation(getAnimationRes())
                    pendingStart = false
                }
            } else {
                runOnUiThread {
                    imageView?.visibility = View.VISIBLE
                    getAnimationView()?.visibility = View.INVISIBLE
                    imageView?.apply {
                        setImageResource(imageResId)
                        visibility = View.VISIBLE
                    }
                    pendingStart = false
                }
            }
        } else {
            // View not ready yet; onViewCreated starts it once the views exist
            pendingStart = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ownCallbacks = callbacks
        // Any exception during setup is logged and swallowed. The dialog stays up with
        // whatever was wired before the exception.
        try {
            viewCreated = true
            setAnimationView(view.findViewById<LottieAnimationView>(ViewIds.ivErrorFsdTwoBtn))
            imageView = view.findViewById(ViewIds.ivImage)
            requireArguments().run {
                view.findViewById<AppCompatTextView>(ViewIds.tvMessage)
                    .setText(getString(ARG_MESSAGE))
                view.findViewById<AppCompatButton>(ViewIds.btnActionFirst)
                    .setText(getString(ARG_POSITIVE_BUTTON_TEXT))
                view.findViewById<AppCompatButton>(ViewIds.btnActionSecond)
                    .setText(getString(ARG_NEGATIVE_BUTTON_TEXT))

                view.findViewById<AppCompatButton>(ViewIds.btnActionFirst)
                    .setOnClickListener { callbacks?.onFirstButtonClick() }
                view.findViewById<AppCompatButton>(ViewIds.btnActionSecond)
                    .setOnClickListener { callbacks?.onSecondButtonClick() }
                // getInt falls back to RawIds.bolsa_1 only when the key is absent; newInstance
                // always writes it.
                setImage(getInt(ARG_ANIMATION_ID, RawIds.bolsa_1))
                imageResId = getInt(ARG_IMAGE_ID, 0)
                // Runs last, so imageResId is already read and startAnimation takes the right
                // path.
                if (pendingStart) startAnimation()
            }
        } catch (e: Exception) {
            Timber.e(e)
            Timber.e(e, "FullScreenTwoButtonsVariantDialog - Exception")
        }

    }

    companion object {
        fun newInstance(
            message: String?,
            positiveButtonText: String,
            negativeButtonText: String,
            errorCode: String? = null,
            callbacks: DialogCallbacks,
            imageId: Int = 0,
            animationId: Int = RawIds.bolsa_1,
        ): FullScreenTwoButtonsVariantDialog {
            // Callbacks are installed before the dialog exists and stay in the companion until
            // onDestroy clears them.
            setCallbacks(callbacks)
            return FullScreenTwoButtonsVariantDialog().apply {

                val args = Bundle(6).apply {
                    putString(ARG_MESSAGE, message)
                    putString(ARG_POSITIVE_BUTTON_TEXT, positiveButtonText)
                    putString(ARG_NEGATIVE_BUTTON_TEXT, negativeButtonText)
                    putString(ARG_ERROR_CODE, errorCode)
                    putInt(ARG_IMAGE_ID, imageId)
                    putInt(ARG_ANIMATION_ID, animationId)

                }
                arguments = args
            }
        }

        private const val ARG_MESSAGE = "message"
        private const val ARG_POSITIVE_BUTTON_TEXT = "positive_button_text"
        private const val ARG_NEGATIVE_BUTTON_TEXT = "negative_button_text"
        private const val ARG_ERROR_CODE = "errorCode"
        private const val ARG_IMAGE_ID = "image_id"
        private const val ARG_ANIMATION_ID = "animation_id"

        private const val TAG = "FullScreenTwoButtonsVariantDialog"
        private var callbacks: DialogCallbacks? = null

        fun setCallbacks(callbacks: DialogCallbacks) {
            this.callbacks = callbacks
        }
    }
}
