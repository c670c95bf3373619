package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.RawRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.resources2.LayoutIds
import app.resources2.ViewIds
import com.airbnb.lottie.LottieAnimationView

/**
 * Base of the app's message dialogs: inflates the given layout (full screen when asked) and hands
 * the view to [onDialogViewCreated]. Used as is, it shows a title, a message and one button.
 */
open class CartMessageDialog(
    private val dialogTag: String = TAG,
    @LayoutRes private val layoutRes: Int = LayoutIds.layout_dialog_full_screen_one_btn,
    private val fullScreen: Boolean = false,
) : DialogFragment() {

    private var animationView: LottieAnimationView? = null
    private var imageRes: Int? = null
    private var confirmDialogListener: ((CartMessageDialog) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (fullScreen) {
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutRes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onDialogViewCreated(view, savedInstanceState)
    }

    /**
     * Fills the default layout from the arguments of [newInstance]; subclasses bind their own.
     */
    open fun onDialogViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = arguments ?: return
        view.findViewById<AppCompatTextView>(ViewIds.tvTitle)?.apply {
            val title = args.getString(ARG_TITLE)
            text = title
            visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        view.findViewById<AppCompatTextView>(ViewIds.tvMessage)?.text = args.getString(ARG_MESSAGE)
        view.findViewById<AppCompatButton>(ViewIds.btnAction)?.apply {
            text = args.getString(ARG_PRIMARY_BUTTON)
            setOnClickListener { confirmDialogListener?.invoke(this@CartMessageDialog) ?: close() }
        }
    }

    fun setAnimationView(view: LottieAnimationView?) {
        animationView = view
        imageRes?.let { view?.setAnimation(it) }
    }

    /** Sets the animation (a raw Lottie resource) the dialog plays. */
    fun setImage(@RawRes rawRes: Int) {
        imageRes = rawRes
        animationView?.setAnimation(rawRes)
    }

    fun getAnimationView(): LottieAnimationView? = animationView

    /** The animation set through [setImage]; 0 when none is set. */
    @RawRes
    fun getAnimationRes(): Int = imageRes ?: 0

    /** Plays the dialog's animation, if it has one. */
    open fun startAnimation() {
        animationView?.playAnimation()
    }

    /** Shows the dialog under its tag unless it is already added. */
    fun show(manager: FragmentManager) {
        if (!isAdded && !manager.isStateSaved) {
            show(manager, dialogTag)
        }
    }

    fun close() {
        if (isAdded) dismissAllowingStateLoss()
    }

    companion object {
        const val TAG = "CartMessageDialog"
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_PRIMARY_BUTTON = "primaryButton"

        fun newInstance(
            title: String = "",
            message: String,
            primaryButton: String,
            confirmDialogListener: (CartMessageDialog) -> Unit
        ) = CartMessageDialog().apply {
            this.confirmDialogListener = confirmDialogListener
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
                putString(ARG_PRIMARY_BUTTON, primaryButton)
            }
        }
    }
}
