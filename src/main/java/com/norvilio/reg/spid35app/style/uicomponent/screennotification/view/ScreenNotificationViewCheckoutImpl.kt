/*
 * Shows a checkout banner whose icon, message and background change with the kind of notification.
 * Callers must call inflateLayout first, because every other method looks up the container, icon
 * and message views by id. Each change to the views is posted through runOnUiThread. Payment
 * results arrive through showNotification and cart errors through setCartErrorNotificationType,
 * while showing and hiding the banner is handled separately from its content. Taps on a payment
 * banner go to the presenter, which holds the callback given to setCallback.
 */
package com.norvilio.reg.spid35app.style.uicomponent.screennotification.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ViewIds
import com.norvilio.reg.style.extensions.runOnUiThread
import notification.ScreenNotificationCallback
import presenter.ScreenNotificationPresenter
import presenter.ScreenNotificationPresenterImpl
import messages.MessageType

class ScreenNotificationViewCheckoutImpl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Keeps the callback passed to setCallback and is told of banner taps through onAction.
     */
    private var callbackManager: ScreenNotificationPresenter = ScreenNotificationPresenterImpl()


    /**
     * Any click listener registered by an earlier payment notification is cleared here.
     */
    private fun setErrorCartUi(message: String) = runOnUiThread {
        findViewById<ConstraintLayout>(ViewIds.container).setOnClickListener(null)
        findViewById<ConstraintLayout>(ViewIds.container).background = this.context.getDrawable(DrawableIds.shape_screen_notification_error)
        findViewById<AppCompatImageView>(ViewIds.ivIcom).background = this.context.getDrawable(DrawableIds.ic_exclamation_red_cart)
        findViewById<AppCompatTextView>(ViewIds.tvMessage).text = message
        findViewById<ConstraintLayout>(ViewIds.container).invalidate()
    }


    /**
     * Only the icon and text change here, so the container keeps whichever background was set
     * last, such as the error shape from a cart error.
     */
    private fun setErrorPaymentMethod(message: String) = runOnUiThread {
        findViewById<AppCompatImageView>(ViewIds.ivIcom).background = this.context.getDrawable(DrawableIds.ic_exclamation_circle)
        findViewById<AppCompatTextView>(ViewIds.tvMessage).text = message
        findViewById<ConstraintLayout>(ViewIds.container).invalidate()
        // setOnClickListener replaces any earlier listener, so each tap calls onAction once.
        findViewById<ConstraintLayout>(ViewIds.container).setOnClickListener {
            callbackManager.onAction()
        }
    }


    /**
     * Sets the warning shape and yellow icon, but leaves in place any click listener set by a
     * payment notification.
     */
    private fun setNoConnectionUi(message: String) = runOnUiThread {
        findViewById<ConstraintLayout>(ViewIds.container).background = this.context.getDrawable(DrawableIds.shape_screen_notification_warning)
        findViewById<AppCompatImageView>(ViewIds.ivIcom).background = this.context.getDrawable(DrawableIds.ic_no_connection_yellow)
        findViewById<AppCompatTextView>(ViewIds.tvMessage).text = message
        findViewById<ConstraintLayout>(ViewIds.container).invalidate()
    }

    /**
     * Like setErrorPaymentMethod but with the green check icon, and it also leaves the container
     * background as it was.
     */
    private fun setSuccessPaymentMethod(message: String) = runOnUiThread {
        findViewById<AppCompatImageView>(ViewIds.ivIcom).background = this.context.getDrawable(DrawableIds.ic_check_circle_green)
        findViewById<AppCompatTextView>(ViewIds.tvMessage).text = message
        findViewById<ConstraintLayout>(ViewIds.container).invalidate()
        findViewById<ConstraintLayout>(ViewIds.container).setOnClickListener {
            callbackManager.onAction()
        }
    }

    /**
     * GONE also takes the container out of layout, so it uses no space while hidden.
     */
    fun hideContainer() = runOnUiThread {
        findViewById<ConstraintLayout>(ViewIds.container).visibility = View.GONE
    }

    /**
     * Only the two card-add types change the banner, and every other type is ignored. The banner's
     * visibility is not touched, so showContainer is still needed to display it.
     */
    fun showNotification(notificationType: MessageType, message: String) {
        when (notificationType) {
            MessageType.CARD_ADD_SUCCESS -> setSuccessPaymentMethod(message)
            MessageType.CARD_ADD_ERROR -> setErrorPaymentMethod(message)
            else -> {}
        }
    }

    fun showContainer() = runOnUiThread {
        findViewById<ConstraintLayout>(ViewIds.container).visibility = View.VISIBLE
    }

    fun inflateLayout() {
        View.inflate(this.context, LayoutIds.layout_screen_notification_checkout, this)
    }

    /**
     * True only for VISIBLE, so both GONE and INVISIBLE give false.
     */
    fun getVisibilityStatus() = findViewById<ConstraintLayout>(ViewIds.container).visibility == View.VISIBLE

    fun setCallback(screenNotificationCallback: ScreenNotificationCallback) {
        callbackManager.setCallback(screenNotificationCallback)
    }

    /**
     * resourceId must name a string resource; it is resolved with the view's context before the
     * cart error styling is applied.
     */
    fun setCartErrorNotificationType(resourceId: Int) {
        runOnUiThread {
            setErrorCartUi(this.context.getString(resourceId))
        }
    }
}
