/*
 * Shows an order's tracking progress as a card with five stages, each with a Lottie view and a
 * stage icon. The constructor only loads the stage drawables. The layout is added by inflateOnce,
 * which must run before updateStatus or setListener, because both look up children by id.
 * updateStatus writes the time texts and then calls one show*State method for the status. Each
 * such method plays the Lottie view for its own stage and hides the others, then sets some stage
 * icons to a gray or check drawable. The states do not all reset the same icons, so what is shown
 * can depend on the state drawn before.
 */
package com.norvilio.reg.spid35app.style.uicomponent.orderTrackingComponent

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import extensions.invisible
import extensions.show
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds

import com.airbnb.lottie.LottieAnimationView
import com.norvilio.reg.spid35app.domain.model.orders.OrderTrackingStatus

class OrderTrackingComponentViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Set only by inflateOnce, where it holds the result of inflate (this view). It serves as the
     * already-inflated marker.
     */
    var view: View? = null
    val enteredGray: Drawable?
    val pickingGray: Drawable?
    val invoiceGray: Drawable?
    val shippingGray: Drawable?
    val completeGray: Drawable?
    val checkComplete: Drawable?

    init {
        // The drawables are loaded once and reused by every state change. The same check instance
        // can be set on several ImageViews at once. Each one is nullable, and setting a null one
        // clears that image.
        enteredGray = ContextCompat.getDrawable(context, DrawableIds.ic_order_entered)
        pickingGray = ContextCompat.getDrawable(context, DrawableIds.ic_order_picking)
        invoiceGray = ContextCompat.getDrawable(context, DrawableIds.ic_order_invoice)
        shippingGray = ContextCompat.getDrawable(context, DrawableIds.ic_order_shipping)
        completeGray = ContextCompat.getDrawable(context, DrawableIds.ic_order_complete)
        checkComplete = ContextCompat.getDrawable(context, DrawableIds.ic_order_check)
    }

    /**
     * All other Lottie views are hidden and only the complete one is played. Picking, invoice and
     * shipping get the check. ivEntered and ivComplete keep whatever an earlier state or the
     * layout gave them. For example, CREATED followed by COMPLETED leaves ivComplete gray.
     */
    private fun showCompleteState() {
        val tvTrackingTitle = findViewById<AppCompatTextView>(ViewIds.tvTrackingTitle)
        tvTrackingTitle.text = context.getString(StringResources.orders_in_course_cell_complete_title_with_icon)

        val lottieCreated = findViewById<LottieAnimationView>(ViewIds.lottieCreated)
        lottieCreated.invisible()

        val lottiePicking = findViewById<LottieAnimationView>(ViewIds.lottiePicking)
        lottiePicking.invisible()

        val lottieInvoice = findViewById<LottieAnimationView>(ViewIds.lottieInvoice)
        lottieInvoice.invisible()

        val lottieShipping = findViewById<LottieAnimationView>(ViewIds.lottieShipping)
        lottieShipping.invisible()

        val lottieComplete = findViewById<LottieAnimationView>(ViewIds.lottieComplete)
        lottieComplete.show()
        findViewById<LottieAnimationView>(ViewIds.lottieComplete).playAnimation()

        findViewById<ImageView>(ViewIds.ivPicking).setImageDrawable(checkComplete)
        findViewById<ImageView>(ViewIds.ivInvoice).setImageDrawable(checkComplete)
        findViewById<ImageView>(ViewIds.ivShipping).setImageDrawable(checkComplete)
    }

    /**
     * Resets picking, invoice, shipping and complete to gray but leaves ivEntered unchanged.
     */
    private fun showCreatedState() {
        findViewById<AppCompatTextView>(ViewIds.tvTrackingTitle).text =
            context.getString(StringResources.orders_in_course_cell_created_title_with_icon)

        findViewById<LottieAnimationView>(ViewIds.lottieCreated).show()
        findViewById<LottieAnimationView>(ViewIds.lottieCreated).playAnimation()

        findViewById<LottieAnimationView>(ViewIds.lottiePicking).invisible()
        findViewById<LottieAnimationView>(ViewIds.lottieInvoice).invisible()
        findViewById<LottieAnimationView>(ViewIds.lottieShipping).invisible()
        findViewById<LottieAnimationView>(ViewIds.lottieComplete).invisible()

        findViewById<ImageView>(ViewIds.ivPicking).setImageDrawable(pickingGray)
        findViewById<ImageView>(ViewIds.ivInvoice).setImageDrawable(invoiceGray)
        findViewById<ImageView>(ViewIds.ivShipping).setImageDrawable(shippingGray)
        findViewById<ImageView>(ViewIds.ivComplete).setImageDrawable(completeGray)
    }

    /**
     * Picking becomes a check and shipping and complete go gray. ivEntered and ivInvoice keep
     * their previous images.
     */
    private fun showInvoiceState() {
        findViewById<AppCompatTextView>(ViewIds.tvTrackingTitle).text =
            context.getString(StringResources.orders_in_course_cell_invoice_title_with_icon)
        findViewById<LottieAnimationView>(ViewIds.lottieCreated).invisible()
        findViewById<LottieAnimationView>(ViewIds.lottiePicking).invisible()
        findViewById<LottieAnimationView>(ViewIds.lottieInvoice).show()
        findViewById<LottieAnimationView>(ViewIds.lottieInvoice).playAnimation()

        findViewById<LottieAnimationView>(ViewIds.lottieShipping).invisible()
        findViewById<LottieAnimationView>(ViewIds.lottieComplete).invisible()

        findViewById<ImageView>(ViewIds.ivPicking).setImageDrawable(checkComplete)
        findViewById<ImageView>(ViewIds.ivShipping).setImageDrawable(shippingGray)
        findViewById<ImageView>(ViewIds.ivComplete).setImageDrawable(completeGray)
    }

    /**
     * The only state that plays no animation and the only one that sets ivEntered. All five icons
     * are set to their gray drawables.
     */
    private fun showPendingState() {
        findViewById<AppCompatTextView>(ViewIds.tvTrackingTitle).text =
            resources.getString(StringResources.orders_in_course_cell_pending_title2_with_icon)
        findViewById<LottieAnimationView>(ViewIds.lottieCreated).invisible()
        findViewById<LottieAnimationView>(ViewIds.lottiePicking).invisible()
        findViewById<LottieAnimationView>(ViewIds.lottieInvoice).invisible()
        findViewById<LottieAnimationView>(ViewIds.lottieShipping).invisible()
        findViewById<LottieAnimationView>(ViewIds.lottieComplete).invisible()

        findViewById<ImageView>(ViewIds.ivEntered).setImageDrawable(enteredGray)
        findViewById<ImageView>(ViewIds.ivPicking).setImageDrawable(pickingGray)
        findViewById<ImageView>(ViewIds.ivInvoice).setImageDrawable(invoiceGray)
        findViewById<ImageView>(ViewIds.ivShipping).setImageDrawable(shippingGray)
        findViewById<ImageView>(ViewIds.ivComplete).setImageDrawable(completeGray)
    }

    /**
     * Invoice, shipping and complete go gray. ivEntered and ivPicking are left untouched, so going
     * from SHIPPING back to PICKING keeps the picking check.
     */
    private fun showPickingState() {
        findViewById<AppCompatTextView>(ViewIds.tvTrackingTitle).text =
            context.getString(StringResources.orders_in_course_cell_picking_title_with_icon)
        findViewById<LottieAnimationView>(ViewIds.lottieCreated).invisible()
        findViewById<LottieAnimationView>(ViewIds.lottiePicking).show()
        findViewById<LottieAnimationView>(ViewIds.lottiePicking).playAnimation()

        findViewById<LottieAnimationView>(ViewIds.lottieInvoice).invisible()
        findViewById<LottieAnimationView>(ViewIds.lottieShipping).invisible()
        findViewById<LottieAnimationView>(ViewIds.lottieComplete).invisible()

        findViewById<ImageView>(ViewIds.ivInvoice).setImageDrawable(invoiceGray)
        findViewById<ImageView>(ViewIds.ivShipping).setImageDrawable(shippingGray)
        findViewById<ImageView>(ViewIds.ivComplete).setImageDrawable(completeGray)
    }

    /**
     * Picking and invoice get the check and complete goes gray. ivShipping and ivEntered keep
     * their previous images.
     */
    private fun showShippingState() {
        val tvTrackingTitle = findViewById<AppCompatTextView>(ViewIds.tvTrackingTitle)
        tvTrackingTitle.text = context.getString(StringResources.orders_in_course_cell_shipping_title_with_icon)
        val lottieCreated = findViewById<LottieAnimationView>(ViewIds.lottieCreated)
        lottieCreated.invisible()
        val lottiePicking = findViewById<LottieAnimationView>(ViewIds.lottiePicking)
        lottiePicking.invisible()
        val lottieInvoice = findViewById<LottieAnimationView>(ViewIds.lottieInvoice)
        lottieInvoice.invisible()
        val lottieShipping = findViewById<LottieAnimationView>(ViewIds.lottieShipping)
        lottieShipping.show()
        findViewById<LottieAnimationView>(ViewIds.lottieShipping).playAnimation()
        val lottieComplete = findViewById<LottieAnimationView>(ViewIds.lottieComplete)
        lottieComplete.invisible()

        findViewById<ImageView>(ViewIds.ivPicking).setImageDrawable(checkComplete)
        findViewById<ImageView>(ViewIds.ivInvoice).setImageDrawable(checkComplete)
        findViewById<ImageView>(ViewIds.ivComplete).setImageDrawable(completeGray)
    }

    /**
     * An empty label leaves the subtitle's previous text in place, while the estimated time is
     * always overwritten, even with an empty string. COMPLETED and any status not listed go to the
     * complete state.
     */
    fun updateStatus(orderTrackingStatus: OrderTrackingStatus, estimatedTime: String, estimatedTimeLabel: String) {
        if (estimatedTimeLabel.isNotEmpty()) findViewById<AppCompatTextView>(ViewIds.tvSubTitle).text = estimatedTimeLabel
        findViewById<AppCompatTextView>(ViewIds.tvEstimatedTime).text = estimatedTime
        when (orderTrackingStatus) {
            OrderTrackingStatus.PENDING -> showPendingState()
            OrderTrackingStatus.CREATED -> showCreatedState()
            OrderTrackingStatus.PICKING -> showPickingState()
            OrderTrackingStatus.INVOICE -> showInvoiceState()
            OrderTrackingStatus.SHIPPING -> showShippingState()
            else -> {
                showCompleteState()
            }
        }
    }

    /**
     * Makes layoutDetail visible before attaching the callback, and each call replaces the earlier
     * listener.
     */
    fun setListener(callback: () -> Unit) {
        findViewById<ConstraintLayout>(ViewIds.layoutDetail).apply {
            show()
            setOnClickListener {
                callback()
            }
        }
    }

    fun inflateOnce() {
        // The null check stops repeated calls from adding a second copy of the layout. Inflating
        // with this view as root attaches the children and returns this view.
        if (view == null) {
            view = inflate(context, LayoutIds.order_tracking_component, this)
        }
    }

}
