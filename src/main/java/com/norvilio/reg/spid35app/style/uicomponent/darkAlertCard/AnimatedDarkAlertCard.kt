/*
 * Turns the dark alert card into one that fades in and out over 400 ms and can hide itself three
 * seconds after being shown. The public calls showWithAutoDismiss and dismiss go through the
 * private show and hide, which set the isShowing and isHiding flags and start animateFade. A
 * single main-thread handler both ends each fade and runs the delayed auto-dismiss, so every new
 * fade clears whatever that handler still holds.
 */
package com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import extensions.hide as hideView
import extensions.show as showView
import app.resources2.StyleableIds

/**
 * Animated Alert Card:
 *   - Alert Dark card with Fade in transition.
 */
class AnimatedDarkAlertCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DarkAlertCard(context, attrs, defStyleAttr) {

    private val handler = Handler(Looper.getMainLooper())
    private var isAutoDismissible = false
    private var isShowing = false
    private var isHiding = false

    init {
        context.obtainStyledAttributes(
            attrs,
            StyleableIds.DarkAlertCardView,
            0,
            0
        ).apply {
            // Defaults to true, so a card declared without this attribute still hides itself.
            isAutoDismissible =
                getBoolean(StyleableIds.DarkAlertCardView_autoDismissible, true)
            recycle()
        }

        // Matches alpha to the starting visibility so the first fade begins from the value on
        // screen.
        this.alpha = if (this.visibility == View.VISIBLE) 1f else 0f
    }

    private fun hide() {
        if (isHiding || visibility != VISIBLE) return

        isHiding = true
        isShowing = false
        animateFade(toVisible = false)
    }

    private fun show() {
        // Lets a visible card that is still fading out fade back in, reversing the hide.
        if (isShowing || (visibility == VISIBLE && !isHiding)) return

        isShowing = true
        isHiding = false
        animateFade(toVisible = true)
    }

    private fun animateFade(toVisible: Boolean) {
        if (toVisible) this.showView()

        val targetAlpha = if (toVisible) 1f else 0f
        val animationDuration = 400L

        this.animate()
            .alpha(targetAlpha)
            .setDuration(animationDuration)

        // Clears every pending callback, which includes the end step of an earlier fade and any
        // waiting auto-dismiss, so only the newest fade finishes the state.
        handler.removeCallbacksAndMessages(null)
        // Alpha and flags are finalised by this delayed post after the same 400 ms, not by an
        // animator listener.
        handler.postDelayed({
            this.apply {
                alpha = targetAlpha
                if (toVisible) {
                    isShowing = false
                } else {
                    this.hideView()
                    isHiding = false
                }
            }
        }, animationDuration)
    }

    private fun dismissAfterDelay() {
        hide()
    }

    fun dismiss() {
        if (isHiding || this.visibility != VISIBLE) return
        hide()
    }

    fun showWithAutoDismiss() {
        if (isShowing || (this.visibility == VISIBLE && !isHiding)) return

        show()

        if (isAutoDismissible) {
            // Counted from the start of the fade-in. With the 400 ms fade, the card stays fully
            // visible for about 2600 ms before it fades out.
            handler.postDelayed({ dismissAfterDelay() }, 3000L)
        }
    }
}
