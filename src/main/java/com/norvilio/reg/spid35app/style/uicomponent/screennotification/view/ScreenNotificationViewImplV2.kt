/*
 * A notification banner built on CardView: inflateLayout must run first, because the other UI
 * methods look up the inflated card container, icon and message views by id. showNotification and
 * setCartErrorNotificationType restyle the icon, text and, for errors, the card background. show
 * and hide only toggle the inner card's visibility, which getVisibilityStatus reads back. The
 * presenter is used only to hold the callback passed to setCallback.
 */
package com.norvilio.reg.spid35app.style.uicomponent.screennotification.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ViewIds
import com.norvilio.reg.style.extensions.runOnUiThread
import notification.ScreenNotificationCallback
import presenter.ScreenNotificationPresenter
import presenter.ScreenNotificationPresenterImpl
import messages.MessageType

class ScreenNotificationViewImplV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private var countDownTimer: CountDownTimer? = null
    private var presenter: ScreenNotificationPresenter = ScreenNotificationPresenterImpl()

    fun showNotification(notificationType: MessageType, message: String) {
        // Only LOCATION changes anything; every other type leaves the current icon, text and
        // background as they were.
        when (notificationType) {
            // The location style does not reset the card background, so after an error the error
            // background stays behind the location icon and message.
            MessageType.LOCATION -> setConfirmPinLocationUi(message)
            else -> {}
        }
    }

    /**
     * Gets the current visibility status of the notification view.
     * @return true if the view is visible, false otherwise.
     */
    fun getVisibilityStatus(): Boolean {
        // This reads the inflated inner card rather than this view itself, so it requires
        // inflateLayout to have run.
        val cardContainerView = findViewById<CardView>(ViewIds.cardContainer)
        return cardContainerView.visibility == View.VISIBLE
    }

    fun hide() {
        runOnUiThread {
            // Hiding the inner card leaves this outer CardView and its own visibility untouched.
            findViewById<CardView>(ViewIds.cardContainer).visibility = View.GONE
            countDownTimer?.cancel()
        }
    }

    fun show() {
        runOnUiThread {
            findViewById<CardView>(ViewIds.cardContainer).visibility = View.VISIBLE
        }
    }

    fun setCallback(screenNotificationCallback: ScreenNotificationCallback) {
        presenter.setCallback(screenNotificationCallback)
    }

    /**
     * The resource id is resolved to a string here, and the cart error style is then applied with
     * that text.
     */
    fun setCartErrorNotificationType(@StringRes resourceId: Int) = runOnUiThread {
        setErrorCartUi(context.getString(resourceId))
    }

    fun inflateLayout() {
        // Passing this as the root attaches the inflated layout as a child, which is what the
        // later findViewById lookups depend on.
        inflate(context, LayoutIds.layout_screen_notification_v2, this)
    }

    private fun setConfirmPinLocationUi(message: String) = runOnUiThread {
        with(context) {
            findViewById<AppCompatImageView>(ViewIds.ivIcom).background =
                getDrawable(DrawableIds.ic_location_pin_yellow)
            findViewById<AppCompatTextView>(ViewIds.tvMessage).text = message
            findViewById<CardView>(ViewIds.cardContainer).invalidate()
        }
    }

    private fun setNoConnectionUi(message: String) = runOnUiThread {
        with(context) {
            findViewById<CardView>(ViewIds.cardContainer).background =
                getDrawable(DrawableIds.shape_screen_notification_warning)
            findViewById<AppCompatImageView>(ViewIds.ivIcom).background =
                getDrawable(DrawableIds.ic_no_connection_yellow)
            findViewById<AppCompatTextView>(ViewIds.tvMessage).text = message
            findViewById<CardView>(ViewIds.cardContainer).invalidate()
        }
    }

    private fun setErrorCartUi(message: String) = runOnUiThread {
        with(context) {
            findViewById<CardView>(ViewIds.cardContainer).background =
                getDrawable(DrawableIds.shape_screen_notification_error)
            findViewById<AppCompatImageView>(ViewIds.ivIcom).background =
                getDrawable(DrawableIds.ic_exclamation_red_cart)
            findViewById<AppCompatTextView>(ViewIds.tvMessage).text = message
            findViewById<CardView>(ViewIds.cardContainer).invalidate()
        }
    }

}
