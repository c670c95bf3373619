/*
 * A card that summarizes the orders in progress. setupView clears the card, inflates the
 * several-orders layout into it, and shows the list's size in both the title and a count badge.
 * Tapping the inner card calls the callback set through setListener, if there is one.
 */
package com.norvilio.reg.spid35app.style.uicomponent.orderInCourseComponent

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.norvilio.reg.spid35app.domain.model.orders.Order
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds

class OrdersInCourseComponentViewImpl @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
	var multiOrdersView: View? = null
	var tvTitle: TextView? = null
	var ordersInCourseCallBack: (() -> Unit)? = null

	fun setListener(callback: () -> Unit) {
		ordersInCourseCallBack = callback
	}

	@SuppressLint("SetTextI18n")
	fun setupView(ordersInCourse: MutableList<Order>) {
		// Clearing first lets setupView run again without stacking copies of the layout.
		removeAllViews()
		// Inflating with this view as root attaches the layout and returns this view itself, so
		// lookups through multiOrdersView search the whole card.
		multiOrdersView =
			inflate(context, LayoutIds.order_in_course_component_several_orders, this)
		bindQuantity(ordersInCourse.size)
	}

	@SuppressLint("SetTextI18n")
	private fun bindQuantity(quantity: Int) {
		val orderTitleView: TextView? = multiOrdersView?.findViewById(ViewIds.tvOrderInCourse)
		// For example, three orders format the title string with "3" as its argument and set the
		// badge to "3".
		orderTitleView?.text = resources.getString(
			StringResources.order_component_several_title,
			quantity.toString()
		)
		multiOrdersView?.findViewById<TextView>(ViewIds.tvCircleQuantity)?.text =
			quantity.toString()
		multiOrdersView?.findViewById<CardView>(ViewIds.cardViewComponent)
			?.setOnClickListener(
				::onCardClicked
			)
	}

	private fun onCardClicked(view: View) {
		ordersInCourseCallBack?.invoke()
	}
}
