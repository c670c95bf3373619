package com.norvilio.reg.spid35app.style.uicomponent.snackbar

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.databinding2.SnackbarBinding
import app.resources2.DrawableIds
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback

@SuppressLint("RestrictedApi")
class CustomSnackbar private constructor(
    parent: ViewGroup,
    private val binding: SnackbarBinding,
    callback: ContentViewCallback
) : BaseTransientBottomBar<CustomSnackbar>(parent, binding.rootView, callback) {

    private var hasAction: Boolean = false

    init {
        getView().setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        // These are raw pixels, not dp: 24 px is 8 dp at density 3 but 24 dp at density 1.
        getView().setPadding(0, 24, 0, 0)
        val layoutParams = getView().layoutParams
        // Only width and height carry over to the new params; gravity TOP places the bar at the
        // top of a FrameLayout parent.
        val params = FrameLayout.LayoutParams(layoutParams.width, layoutParams.height)
        params.gravity = Gravity.TOP
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.setMargins(0, 0, 0, 0)
        }
        getView().layoutParams = params
        // The close icon stays hidden until setAction gets non-empty text and a listener.
        binding.imgClose.visibility = View.GONE
    }

    fun setAction(text: CharSequence, listener: View.OnClickListener?) = apply {
        val actionView = binding.imgClose
        // The text is only tested for emptiness and is never shown; an empty text or a null
        // listener removes any earlier action.
        if (TextUtils.isEmpty(text) || listener == null) {
            hasAction = false
            actionView.visibility = View.GONE
            actionView.setOnClickListener(null)
        } else {
            binding.imgClose.visibility = View.VISIBLE
            hasAction = true
            // The listener receives the bar's root view, not the close icon that was tapped.
            actionView.setOnClickListener { listener.onActionClicked(this) }
        }
    }

    fun setActionCallback(text: CharSequence, listener: (View) -> Unit) = apply {
        setAction(text) {
            // Inside apply, this is the snackbar, so the lambda also receives the bar's root view.
            listener.invokeActionListener(this)
        }
    }

    private fun View.OnClickListener.onActionClicked(snackbar: CustomSnackbar) {
        onClick(view)
        // Dismiss the bar once the action has run
        snackbar.dispatchDismiss(1)
    }

    private fun ((View) -> Unit).invokeActionListener(snackbar: CustomSnackbar) {
        this(snackbar.view)
    }

    /**
     * Only 0 (green), 1 (orange) and 2 (red) are mapped; any other value keeps the current image.
     */
    fun setIconType(iconType: Int) = apply {
        when (iconType) {
            0 -> binding.imgColorSnackbar.setImageResource(DrawableIds.ic_rectangle_green)
            1 -> binding.imgColorSnackbar.setImageResource(DrawableIds.ic_rectangle_orange)
            2 -> binding.imgColorSnackbar.setImageResource(DrawableIds.ic_rectangle_red)
        }
    }

    fun setMessage(text: CharSequence) = apply {
        binding.txtSnackbar.text = text
    }

    companion object {

        /**
         * Creates an instance of CustomSnackbar.
         *
         * @param view     The view to find a suitable parent from.
         * @param text     The text to be displayed in the CustomSnackbar.
         * @param duration The duration of how long to display the CustomSnackbar.
         * @return         An instance of CustomSnackbar.
         * @throws IllegalArgumentException if no suitable parent is found.
         */
        fun make(view: View, text: CharSequence, duration: Int): CustomSnackbar {
            val parent = findSuitableParent(view) ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            // The binding is inflated unattached; the parent only supplies layout params.
            val binding = SnackbarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val snackbar = CustomSnackbar(parent, binding, object : ContentViewCallback {
                override fun animateContentIn(id: Int, duration: Int) {
                }

                override fun animateContentOut(id: Int, duration: Int) {
                }
            })

            snackbar.setMessage(text).setDuration(duration)
            snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<CustomSnackbar>() {
                override fun onShown(transientBottomBar: CustomSnackbar) {
                }

                override fun onDismissed(transientBottomBar: CustomSnackbar, event: Int) {
                }
            })
            return snackbar
        }

        /**
         * Walks up from the given view looking for a CoordinatorLayout or the FrameLayout with
         * id android.R.id.content. If neither is found, the outermost FrameLayout passed on the
         * way is returned.
         *
         * @param view The view to start searching from.
         * @return     The suitable parent view group, or null if not found.
         */
        private fun findSuitableParent(view: View): ViewGroup? {
            var currentView: View? = view
            var fallback: ViewGroup? = null
            do {
                when {
                    currentView is CoordinatorLayout -> return currentView
                    currentView is FrameLayout -> {
                        if (currentView.id == android.R.id.content) {
                            return currentView
                        }
                        fallback = currentView
                    }
                }
                // The walk ends when a parent is not a View, which happens at the top of the view
                // hierarchy.
                currentView = (currentView?.parent as? View)
            } while (currentView != null)
            return fallback
        }
    }
}
