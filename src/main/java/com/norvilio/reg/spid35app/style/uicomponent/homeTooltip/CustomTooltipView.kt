/*
 * Builds a tooltip from styled attributes: it inflates the layout, sets the text, then aligns the
 * content block and sets its margins. Calling setAnchorView later shows the side arrow, hides the
 * centred one, and moves the arrow so it sits under the anchor's horizontal middle. Two posted
 * steps set the order: the first waits for the anchor to be laid out, and the second waits for the
 * arrow to be measured.
 */
package com.norvilio.reg.spid35app.style.uicomponent.homeTooltip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.resources2.LayoutIds
import app.resources2.StyleableIds
import app.resources2.ViewIds

/**
 * Custom View for Tooltip component.
 */
class CustomTooltipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var tooltipText: String = ""
    private var isAlignContentLeft: Boolean = false
    private var isAlignContentRight: Boolean = false
    private var isAlignContentCenter: Boolean = false
    private var contentMarginTop: Float = 0f
    private var contentMarginStart: Float = 0f
    private var contentMarginEnd: Float = 0f

    /**
     * Set in the constructor and read only when an anchor is given later.
     */
    private var arrowView: View
    private var arrowCenterView: View

    init {
        context.obtainStyledAttributes(
            attrs,
            StyleableIds.CustomTooltipView,
            0,
            0
        ).apply {
            tooltipText = getString(StyleableIds.CustomTooltipView_textCustom) ?: ""
            isAlignContentLeft =
                getBoolean(StyleableIds.CustomTooltipView_alignContentLeft, false)
            isAlignContentRight =
                getBoolean(StyleableIds.CustomTooltipView_alignContentRight, false)
            isAlignContentCenter =
                getBoolean(StyleableIds.CustomTooltipView_alignContentCenter, false)

            contentMarginTop = getDimension(StyleableIds.CustomTooltipView_contentMarginTop, 0f)
            contentMarginStart = getDimension(StyleableIds.CustomTooltipView_contentMarginStart, 0f)
            contentMarginEnd = getDimension(StyleableIds.CustomTooltipView_contentMarginEnd, 0f)

            recycle()
        }

        View.inflate(context, LayoutIds.layout_tooltip, this)

        val contentLayout = findViewById<LinearLayout>(ViewIds.lytContent)
        val contentGeneralLayout = findViewById<RelativeLayout>(ViewIds.lytContentGeneral)
        val tooltipTextView = findViewById<TextView>(ViewIds.txtTooltip)

        tooltipTextView.text = tooltipText

        arrowView = findViewById(ViewIds.imgArrow)
        arrowCenterView = findViewById(ViewIds.imgArrowCenter)

        // Both casts require the inflated children to sit directly in a RelativeLayout, so these
        // are RelativeLayout params.
        val contentLayoutParams = contentLayout.layoutParams as LayoutParams
        val contentLayoutGeneralParams = contentGeneralLayout.layoutParams as LayoutParams

        // Alignment
        if (isAlignContentCenter) {
            // -1 is the value RelativeLayout uses for a true rule. Center is checked first, then
            // left, then right, so when several flags are set only the first one found applies.
            contentLayoutParams.addRule(CENTER_HORIZONTAL, -1)
        } else if (isAlignContentLeft) {
            contentLayoutParams.addRule(ALIGN_PARENT_START, -1)
        } else if (isAlignContentRight) {
            contentLayoutParams.addRule(ALIGN_PARENT_END, -1)
        }

        // Margin
        contentLayoutGeneralParams.topMargin = contentMarginTop.toInt()
        // The start and end margins are written as left and right, so they do not flip in
        // right-to-left layouts.
        contentLayoutParams.leftMargin = contentMarginStart.toInt()
        contentLayoutParams.rightMargin = contentMarginEnd.toInt()

        // Only the content params are reassigned here. The top margin on the general layout is
        // changed in place and shows up at the next layout pass.
        contentLayout.layoutParams = contentLayoutParams
    }

    /**
     * Show Tooltip arrow component and align to the anchor view (center).
     */
    private fun showArrow(anchorView: View, tooltipView: CustomTooltipView) {
        val location = IntArray(2)
        // Stores the anchor's screen position, with x in location[0] and y in location[1].
        anchorView.getLocationOnScreen(location)

        tooltipView.arrowView.visibility = VISIBLE
        tooltipView.arrowCenterView.visibility = GONE

        // Waits until the newly visible arrow is measured, so its width is not zero.
        tooltipView.arrowView.post {
            centerArrowOnAnchor(tooltipView, location, anchorView)
        }
    }

    /**
     * Aligns the arrow View to the center of Anchor View.
     */
    private fun centerArrowOnAnchor(tooltipView: CustomTooltipView, location: IntArray, anchorView: View) {
        // Anchor x = 100, width 60, arrow width 20 gives 100 + 30 − 10 = 120. The halves use
        // integer division, so an odd width loses half a pixel.
        tooltipView.arrowView.x =
            location[0].toFloat() + anchorView.width / 2 - tooltipView.arrowView.width / 2
    }

    /**
     * Sets the anchor view and horizontally centers the Arrow shape on it.
     */
    fun setAnchorView(anchorView: View) {
        val tooltipView = this
        // Posting waits for the anchor's layout, so its width and position are known.
        anchorView.post {
            showArrow(anchorView, tooltipView)
        }
    }
}
