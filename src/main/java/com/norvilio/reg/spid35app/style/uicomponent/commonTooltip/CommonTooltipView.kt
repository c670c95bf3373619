/*
 * Builds a tooltip view that shows a message and places an arrow image horizontally inside its
 * content container, using the message, arrow gravity and arrow margin set as XML attributes. All
 * the work happens once in init. The attributes are read and recycled first. The layout is then
 * inflated into this view, and only after that are the child views looked up, so moving the
 * lookups earlier would make them fail. Two extension helpers set the arrow's start and end
 * constraints. Each either attaches that side to the container with a margin or clears it with
 * UNSET.
 */
package com.norvilio.reg.spid35app.style.uicomponent.commonTooltip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources2.LayoutIds
import app.resources2.StyleableIds
import app.resources2.ViewIds

class CommonTooltipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private var message: String = ""
    /**
     * Holds one of the companion constants and defaults to ARROW_CENTER when the attribute is
     * absent. Any other value matches no branch of the when below, so the arrow keeps the
     * constraints it was inflated with.
     */
    private var gravityArrow = 0
    /**
     * Read with getDimension, so it is already in pixels. It is truncated by toInt when applied,
     * so 12.7f becomes a 12 px margin.
     */
    private var marginArrow = 0f

    init {
        val attrArray = context.obtainStyledAttributes(
            attrs,
            StyleableIds.CustomCommonTooltipView,
            0,
            0
        )
        attrArray.apply {
            message =
                getString(StyleableIds.CustomCommonTooltipView_textCustom).orEmpty()
            gravityArrow =
                getInteger(StyleableIds.CustomCommonTooltipView_gravityArrow, ARROW_CENTER)
            marginArrow =
                getDimension(StyleableIds.CustomCommonTooltipView_marginArrow, 0f)
            // Called only after every value has been copied out, because the TypedArray must not
            // be read once it is recycled.
            recycle()
        }

        View.inflate(context, LayoutIds.layout_common_tooltip, this)

        val tvContent = findViewById<TextView>(ViewIds.tvMessageCommonTooltip)
        val containerContent = findViewById<ConstraintLayout>(ViewIds.llContainerCommonTooltip)
        val containerArrow = findViewById<AppCompatImageView>(ViewIds.ivArrowCommonTooltip)

        val arrowParams = containerArrow.layoutParams as ConstraintLayout.LayoutParams

        // CENTER ties both sides to the container with equal margins, which centres the arrow.
        // START ties only the start side and clears the end, so the arrow sits marginArrow from
        // the start edge. END does the mirror of START.
        when (gravityArrow) {
            ARROW_CENTER -> {
                arrowParams.applyStartConstraint(containerContent.id, marginArrow.toInt())
                arrowParams.applyEndConstraint(containerContent.id, marginArrow.toInt())
            }

            ARROW_START -> {
                arrowParams.applyStartConstraint(containerContent.id, marginArrow.toInt())
                arrowParams.applyEndConstraint()
            }

            ARROW_END -> {
                arrowParams.applyStartConstraint()
                arrowParams.applyEndConstraint(containerContent.id, marginArrow.toInt())
            }
        }
        // Assigning the params back makes the view request a new layout, so the changed
        // constraints take effect.
        containerArrow.layoutParams = arrowParams

        tvContent.text = message
    }

    /**
     * With no target, the end constraint is cleared to UNSET and the end margin is reset to 0.
     */
    private fun ConstraintLayout.LayoutParams.applyEndConstraint(
        targetId: Int? = null,
        margin: Int = 0
    ) {
        endToEnd = targetId ?: ConstraintLayout.LayoutParams.UNSET
        marginEnd = margin
    }

    private fun ConstraintLayout.LayoutParams.applyStartConstraint(
        targetId: Int? = null,
        margin: Int = 0
    ) {
        startToStart = targetId ?: ConstraintLayout.LayoutParams.UNSET
        marginStart = margin
    }

    companion object {
        // Values of the gravityArrow attribute
        private const val ARROW_CENTER = 0
        private const val ARROW_START = 1
        private const val ARROW_END = 2
    }
}
