/*
 * Draws a thin bar below every list row for which isFlagged returns false. getItemOffsets reserves
 * the space under the row and onDraw paints the bar into that space. Both ask the same predicate
 * by adapter position.
 */
package com.norvilio.reg.spid35app.account.ui.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A thin line under each row whose flag is false: in the FAQ list, under each answer, so the
 * line separates one question-and-answer pair from the next.
 */
class FlagDividerDecoration(
    recyclerView: RecyclerView,
    private val isFlagged: (Int) -> Boolean,
) : RecyclerView.ItemDecoration() {

    /**
     * The screen density is cut down to whole pixels, with a minimum of 1. A density of 2.75 gives
     * 2 px, and 0.75 gives 0, which is raised to 1.
     */
    private val height = (recyclerView.resources.displayMetrics.density).toInt().coerceAtLeast(1)

    private val paint = Paint().apply { color = 0xFFE0E0E0.toInt() }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Rows with no adapter position, such as those being removed, get no extra space.
        if (position != RecyclerView.NO_POSITION && !isFlagged(position)) {
            outRect.bottom = height
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || isFlagged(position)) continue
            // The bar starts at the child's bottom, inside the gap reserved above. It spans the
            // list's width minus its left and right padding.
            val top = child.bottom.toFloat()
            canvas.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + height, paint)
        }
    }
}
