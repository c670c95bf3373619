/*
 * A custom ConstraintLayout that shows a banner notification built from an inflated layout. After
 * inflateLayout adds the children and wires the action icon, showNotification picks a styling
 * routine by message type; each routine sets the container background, the icon, the message text
 * and sometimes its colour and size, on the UI thread. Child views are found through an id-keyed
 * cache. Clicks on the action icon, and on the container in the two payment-card styles, go to
 * presenter.onAction, and the presenter holds the callback passed to setCallback. makeVisible and
 * hide toggle the inner container, and getVisibilityStatus reads it back.
 */
package com.norvilio.reg.spid35app.style.uicomponent.screennotification.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import notification.ScreenNotificationCallback
import com.norvilio.reg.style.extensions.runOnUiThread
import app.resources2.ColorResources
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ViewIds
import app.extensions.getHtmlString
import messages.MessageType
import presenter.ScreenNotificationPresenter
import presenter.ScreenNotificationPresenterImpl

class ScreenNotificationViewImpl @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

	/**
	 * Keyed by view resource id. Only non-null lookups are stored, so an id that is missing now is
	 * searched again on the next call.
	 */
	private val viewCache: MutableMap<Int, View> = mutableMapOf()

	// Looks a view up once by id and keeps it for later calls
	fun getCachedView(id: Int): View? {
		// Before inflateLayout this returns null, and the non-null casts used by every caller then
		// throw. So inflateLayout must run before any other method.
		return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
	}

	/**
	 * Hides the inner container found by ViewIds.container, not this layout itself, so this view
	 * keeps its own visibility and place in the parent.
	 */
	fun hide() {
		runOnUiThread {
			(getCachedView(ViewIds.container) as ConstraintLayout).visibility = View.GONE
		}
	}

	/**
	 * Each view gets its own presenter. Every click handler bound here except setTextCallback
	 * forwards to it.
	 */
	private var presenter: ScreenNotificationPresenter = ScreenNotificationPresenterImpl()

	/**
	 * This only restyles the banner and does not change its visibility, so callers still need
	 * makeVisible. Any other type falls to else and changes nothing. The styles never reset what
	 * another style set: after CARD_ADD_SUCCESS, a later ERROR keeps the 55-pixel icon, white 14sp
	 * text and hidden action icon.
	 */
	fun showNotification(notificationType: MessageType, message: String) {
		when (notificationType) {
			MessageType.ERROR -> setErrorUi(message)
			MessageType.NO_CONNECTION -> setNoConnectionUi(message)
			MessageType.CONNECTION -> setConnectionDarkUi(message)
			MessageType.NO_CONNECTION_DARK -> setNoConnectionDarkUi(message)
			MessageType.ERROR_CART -> setErrorCartUi(message)
			MessageType.UPDATE -> setUpdateUi(message)
			MessageType.CARD_ADD_SUCCESS -> setSuccessPaymentMethod(message)
			MessageType.CARD_ADD_ERROR -> setErrorPaymentMethod(message)
			else -> Unit
		}
	}

	/**
	 * Shows the inner container; only its visibility changes, not its styling.
	 */
	fun makeVisible() {
		runOnUiThread {
			(getCachedView(ViewIds.container) as ConstraintLayout).visibility = View.VISIBLE
		}
	}

	/**
	 * The layout is inflated into this view. bindActionClick must follow it, because it looks up
	 * ivAction, which exists only after inflation.
	 */
	fun inflateLayout() {
		inflate(context, LayoutIds.layout_screen_notification, this)
		bindActionClick()
	}

	/**
	 * Checks only the container. VISIBLE gives true, while INVISIBLE and GONE both give false.
	 */
	fun getVisibilityStatus(): Boolean {
		return ((getCachedView(ViewIds.container) as ConstraintLayout).visibility == View.VISIBLE)
	}

	/**
	 * The callback is stored in the presenter, which is what the action and container click
	 * listeners call.
	 */
	fun setCallback(screenNotificationCallback: ScreenNotificationCallback) {
		presenter.setCallback(screenNotificationCallback)
	}

	/**
	 * Uses the same dark background as setNoConnectionDarkUi, and differs from it only in the icon
	 * drawable.
	 */
	private fun setConnectionDarkUi(description: String) {
		runOnUiThread {
			(getCachedView(ViewIds.container) as ConstraintLayout).background =
				context.getDrawable(DrawableIds.shape_screen_notification_no_internet_connection_dark)
			(getCachedView(ViewIds.ivIcom) as AppCompatImageView).background =
				context.getDrawable(DrawableIds.ic_connection_dark)

			(getCachedView(ViewIds.tvMessage) as AppCompatTextView).text = description
			(getCachedView(ViewIds.tvMessage) as AppCompatTextView).setTextColor(ContextCompat.getColor(context, ColorResources.white))
			(getCachedView(ViewIds.container) as ConstraintLayout).invalidate()
		}
	}

	private fun setNoConnectionDarkUi(description: String) {
		runOnUiThread {
			(getCachedView(ViewIds.container) as ConstraintLayout).background =
				context.getDrawable(DrawableIds.shape_screen_notification_no_internet_connection_dark)
			(getCachedView(ViewIds.ivIcom) as AppCompatImageView).background =
				context.getDrawable(DrawableIds.ic_no_connection_dark)

			(getCachedView(ViewIds.tvMessage) as AppCompatTextView).text = description
			(getCachedView(ViewIds.tvMessage) as AppCompatTextView).setTextColor(ContextCompat.getColor(context, ColorResources.white))
			(getCachedView(ViewIds.container) as ConstraintLayout).invalidate()
		}
	}

	/**
	 * No text colour is set here, so the colour left by an earlier dark or payment style stays.
	 */
	private fun setNoConnectionUi(description: String) {
		runOnUiThread {
			(getCachedView(ViewIds.container) as ConstraintLayout).background =
				context.getDrawable(DrawableIds.shape_screen_notification_warning)
			(getCachedView(ViewIds.ivIcom) as AppCompatImageView).background =
				context.getDrawable(DrawableIds.ic_no_connection_yellow)

			(getCachedView(ViewIds.tvMessage) as AppCompatTextView).text = description
			(getCachedView(ViewIds.container) as ConstraintLayout).invalidate()
		}
	}

	private fun setErrorUi(description: String) {
		runOnUiThread {
			(getCachedView(ViewIds.container) as ConstraintLayout).background =
				context.getDrawable(DrawableIds.shape_screen_notification_error)
			(getCachedView(ViewIds.ivIcom) as AppCompatImageView).background =
				context.getDrawable(DrawableIds.ic_exclamation_red)

			(getCachedView(ViewIds.tvMessage) as AppCompatTextView).text = description
			(getCachedView(ViewIds.container) as ConstraintLayout).invalidate()
		}
	}

	private fun setUpdateUi(description: String) {
		runOnUiThread {
			(getCachedView(ViewIds.container) as ConstraintLayout).background =
				context.getDrawable(DrawableIds.shape_screen_notification_warning)
			(getCachedView(ViewIds.ivIcom) as AppCompatImageView).background =
				context.getDrawable(DrawableIds.ic_soft_update)

			(getCachedView(ViewIds.tvMessage) as AppCompatTextView).text = description
			(getCachedView(ViewIds.container) as ConstraintLayout).invalidate()
		}
	}

	/**
	 * Resolves the string resource and then reuses the cart error styling. That styling is itself
	 * wrapped in runOnUiThread.
	 */
	fun setCartErrorNotificationType(resourceId: Int) {
		runOnUiThread {
			setErrorCartUi(context.getString(resourceId))
		}
	}

	/**
	 * Only the text and icon change. The text is parsed as HTML, and the background and colours
	 * keep whatever the last style set.
	 */
	fun setDescriptionFromResource(description: Int) {
		runOnUiThread {
			(getCachedView(ViewIds.tvMessage) as AppCompatTextView).text = resources.getHtmlString(description)

			(getCachedView(ViewIds.ivIcom) as AppCompatImageView).background =
				context.getDrawable(DrawableIds.ic_soft_update)
		}
	}

	private fun setErrorCartUi(description: String) {
		runOnUiThread {
			(getCachedView(ViewIds.container) as ConstraintLayout).background =
				context.getDrawable(DrawableIds.shape_screen_notification_error)
			(getCachedView(ViewIds.ivIcom) as AppCompatImageView).background =
				context.getDrawable(DrawableIds.ic_exclamation_red_cart)

			(getCachedView(ViewIds.tvMessage) as AppCompatTextView).text = description
			(getCachedView(ViewIds.container) as ConstraintLayout).invalidate()
		}
	}

	/**
	 * Changes only the message text, from an HTML string resource, and leaves the icon and
	 * background as they are.
	 */
	fun setDescriptionFromResourceGeneral(description: Int) {
		runOnUiThread {
			(getCachedView(ViewIds.tvMessage) as AppCompatTextView).text = resources.getHtmlString(description)
		}
	}

	/**
	 * Unlike the other setters, this runs directly rather than through runOnUiThread and needs the
	 * layout to be inflated. It calls the given callback itself instead of the presenter, and each
	 * call replaces the earlier listener.
	 */
	fun setTextCallback(screenNotificationCallback: ScreenNotificationCallback) {
		(getCachedView(ViewIds.tvMessage) as AppCompatTextView).setOnClickListener {
			screenNotificationCallback.onAction()
		}
	}

	/**
	 * Sets the icon size to a raw 55 pixels, not scaled by density as setErrorPaymentMethod does.
	 * The action icon is hidden, so the whole container becomes the click target.
	 */
	private fun setSuccessPaymentMethod(description: String) {
		runOnUiThread {
			(getCachedView(ViewIds.container) as ConstraintLayout).background =
				context.getDrawable(DrawableIds.shape_notification_black)
			(getCachedView(ViewIds.ivIcom) as AppCompatImageView).background =
				context.getDrawable(DrawableIds.ic_check_circle_green)
			(getCachedView(ViewIds.ivIcom) as AppCompatImageView).layoutParams.height = 55
			(getCachedView(ViewIds.ivIcom) as AppCompatImageView).layoutParams.width = 55

			(getCachedView(ViewIds.tvMessage) as AppCompatTextView).text = description
			(getCachedView(ViewIds.tvMessage) as AppCompatTextView)
				.setTextColor(resources.getColor(ColorResources.white))
			(getCachedView(ViewIds.tvMessage) as AppCompatTextView).setTextSize(14f)

			(getCachedView(ViewIds.ivAction) as AppCompatImageView).visibility = View.GONE
			(getCachedView(ViewIds.container) as ConstraintLayout).invalidate()

			(getCachedView(ViewIds.container) as ConstraintLayout).setOnClickListener {
				presenter.onAction()
			}
		}
	}

	private fun setErrorPaymentMethod(description: String) {
		runOnUiThread {
			// Converts dp to pixels. At density 2.0, 24dp becomes 48 px, 56dp becomes 112 px and
			// 16dp becomes 32 px, each truncated by toInt.
			val scale = context.resources.displayMetrics.density

			(getCachedView(ViewIds.container) as ConstraintLayout).background =
				context.getDrawable(DrawableIds.shape_rectangle_black)
			(getCachedView(ViewIds.ivIcom) as AppCompatImageView).background =
				context.getDrawable(DrawableIds.ic_warning_red)

			(getCachedView(ViewIds.ivIcom) as AppCompatImageView).layoutParams.height = (24 * scale).toInt()
			(getCachedView(ViewIds.ivIcom) as AppCompatImageView).layoutParams.width = (24 * scale).toInt()
			(getCachedView(ViewIds.container) as ConstraintLayout).layoutParams.height = (56 * scale).toInt()
			(getCachedView(ViewIds.ivIcom) as AppCompatImageView).layoutParams.let { params ->
				(params as ViewGroup.MarginLayoutParams).leftMargin = (16 * scale).toInt()
			}
			(getCachedView(ViewIds.tvMessage) as AppCompatTextView).text = description
			(getCachedView(ViewIds.tvMessage) as AppCompatTextView)
				.setTextColor(resources.getColor(ColorResources.white))
			(getCachedView(ViewIds.tvMessage) as AppCompatTextView).setTextSize(14f)

			(getCachedView(ViewIds.ivAction) as AppCompatImageView).visibility = View.GONE
			(getCachedView(ViewIds.container) as ConstraintLayout).invalidate()

			(getCachedView(ViewIds.container) as ConstraintLayout).setOnClickListener {
				presenter.onAction()
			}
		}
	}

	/**
	 * Called only from inflateLayout. Clicks on the action icon go to the presenter, so they reach
	 * whatever callback setCallback stored.
	 */
	private fun bindActionClick() {
		(getCachedView(ViewIds.ivAction) as AppCompatImageView).setOnClickListener {
			presenter.onAction()
		}
	}
}
