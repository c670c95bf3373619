package com.norvilio.reg.spid35app.cart.ui

import android.content.Context
import android.graphics.Canvas
import android.util.DisplayMetrics
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.resources2.DimenResIds

/**
 * Swiping a cart row left slides its content open by the width of the delete button beneath it
 * (margin_90); the row stays open once the swipe passes that width, until it is bound again.
 */
class CartSwipeHandler(
    context: Context,
    displayMetrics: DisplayMetrics
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val revealWidth = context.resources.getDimension(DimenResIds.margin_90)
    private val rowWidth = displayMetrics.widthPixels.toFloat().coerceAtLeast(revealWidth)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = revealWidth / rowWidth

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        (viewHolder as? CartItemViewHolder)?.innerContainer?.translationX = -revealWidth
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val holder = viewHolder as? CartItemViewHolder
        if (holder == null || actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }
        // Only the row's content moves, so the delete button beneath shows through.
        holder.innerContainer.translationX = dX.coerceIn(-revealWidth, 0f)
    }
}
