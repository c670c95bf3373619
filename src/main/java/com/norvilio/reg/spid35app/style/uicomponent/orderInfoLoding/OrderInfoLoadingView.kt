/*
 * Shows a placeholder card for an order that is still loading. Its constructor reads margin and
 * elevation attributes, inflates the layout into itself and applies those values to the card.
 * bindOrderNumber then fills the number and the loading text and wires the card click. Child views
 * are looked up by id on every call instead of being cached.
 */
package com.norvilio.reg.spid35app.style.uicomponent.orderInfoLoding

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView

import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.StyleableIds
import app.resources2.ViewIds

class OrderInfoLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {

    private var cardMarginTop: Float
    private var cardMarginBottom: Float
    private var cardMarginStart: Float
    private var cardMarginEnd: Float
    private var cardElevation: Float

    init {
        // Each dimension falls back to 0 when the attribute is absent. The TypedArray is recycled
        // once all five values are read, and it must not be used after that.
        val attributes = context.obtainStyledAttributes(attrs, StyleableIds.OrderInfoLoadingView, 0, 0)
        cardMarginTop = attributes.getDimension(StyleableIds.OrderInfoLoadingView_cardMarginTop, 0.0f)
        cardMarginBottom = attributes.getDimension(StyleableIds.OrderInfoLoadingView_cardMarginBottom, 0.0f)
        cardMarginStart = attributes.getDimension(StyleableIds.OrderInfoLoadingView_cardMarginStart, 0.0f)
        cardMarginEnd = attributes.getDimension(StyleableIds.OrderInfoLoadingView_cardMarginEnd, 0.0f)
        cardElevation = attributes.getDimension(StyleableIds.OrderInfoLoadingView_cardElevation, 0.0f)
        attributes.recycle()

        inflate(context, LayoutIds.order_info_loading, this)

        val cardView = findViewById<CardView>(ViewIds.crd_content)
        // Inside this subclass, LayoutParams resolves to LinearLayoutCompat.LayoutParams, so the
        // cast needs the card's parent to be a LinearLayoutCompat. Margins are truncated, so
        // 12.7px becomes 12. The start and end values go into the left and right margins, so they
        // do not swap in right-to-left layouts.
        val layoutParams = cardView.layoutParams as LayoutParams
        layoutParams.topMargin = cardMarginTop.toInt()
        layoutParams.bottomMargin = cardMarginBottom.toInt()
        layoutParams.leftMargin = cardMarginStart.toInt()
        layoutParams.rightMargin = cardMarginEnd.toInt()
        cardView.elevation = cardElevation
    }

    fun bindOrderNumber(orderNumber: String, onCardClick: (() -> Unit)?) {
        val tvOrderNumber = findViewById<TextView>(ViewIds.tvOrderNumber)
        tvOrderNumber.text = "${context.getString(StringResources.order_number)}$orderNumber"

        val tvLoadingOrder = findViewById<AppCompatTextView>(ViewIds.tvLoadingOrder)
        // Dropping the first three characters matches how OrderInCourseView builds its PENDING
        // title from the same string.
        tvLoadingOrder.text = resources.getString(StringResources.orders_in_course_cell_pending_title_with_icon).drop(3)

        val crdContent = findViewById<CardView>(ViewIds.crd_content)
        // A null callback makes the click do nothing, and calling this again replaces the previous
        // listener.
        crdContent.setOnClickListener { onCardClick?.invoke() }
    }

}
