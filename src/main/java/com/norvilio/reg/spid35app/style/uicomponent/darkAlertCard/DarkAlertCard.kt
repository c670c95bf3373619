/*
 * Builds an alert card from styled attributes, holding an icon and a text, and inflates its own
 * layout into itself. Icon size, icon-to-text gap, text size, line spacing, padding and
 * single-line mode are read once in the constructor and applied to the inflated child views. After
 * construction, only the icon and the text can be changed, through setIcon and setText.
 */
package com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources2.LayoutIds
import app.resources2.StyleableIds
import app.resources2.ViewIds

/**
 * Normally, an Alert Card is composed by:
 *   - Icon
 *   - Text
 */
open class DarkAlertCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private var alertText: String = ""
    private var iconSize: Float = 0f
    private var iconTextGap: Float = 0f
    private var alertTextSize: Float = 0f
    private var internalHorizontalPadding: Int = 0
    private var internalVerticalPadding: Int = 0
    private var alertTextExtraSpacing: Float = 0f
    private var isSingleLine: Boolean = false

    private val alertTextView: TextView
    private val alertIconView: ImageView
    private val contentLayout: ConstraintLayout
    private val gapView: View

    init {
        context.obtainStyledAttributes(
            attrs,
            StyleableIds.DarkAlertCardView,
            0,
            0
        ).apply {
            // A missing text attribute becomes an empty string, so the text view never receives
            // null.
            alertText = getString(StyleableIds.DarkAlertCardView_alertText) ?: ""
            // Dimensions come back in pixels. With no attribute set, the default 0f gives a
            // zero-sized icon.
            iconSize = getDimension(StyleableIds.DarkAlertCardView_iconSize, 0f)
            iconTextGap = getDimension(StyleableIds.DarkAlertCardView_iconTextGap, 0f)
            alertTextSize = getDimension(StyleableIds.DarkAlertCardView_alertTextSize, 0f)
            // The pixel value is truncated, not rounded, so 12.8 px of padding becomes 12.
            internalHorizontalPadding =
                getDimension(StyleableIds.DarkAlertCardView_internalHorizontalPadding, 0f).toInt()
            internalVerticalPadding =
                getDimension(StyleableIds.DarkAlertCardView_internalVerticalPadding, 0f).toInt()
            alertTextExtraSpacing =
                getDimension(StyleableIds.DarkAlertCardView_alertTextExtraSpacing, 0f)
            isSingleLine = getBoolean(StyleableIds.DarkAlertCardView_isSingleLine, false)
            recycle()
        }

        // The layout is attached to this card, so the lookups below must come after the inflate or
        // findViewById returns nothing.
        View.inflate(context, LayoutIds.dark_alert_card, this)

        alertTextView = findViewById(ViewIds.tvAlert)
        alertIconView = findViewById(ViewIds.ivAlert)
        contentLayout = findViewById(ViewIds.clytAlert)
        gapView = findViewById(ViewIds.vGap)

        // Edits the icon's existing layout params in place, and the new size is picked up at the
        // next layout pass.
        alertIconView.layoutParams.apply {
            this.height = iconSize.toInt()
            this.width = iconSize.toInt()
        }
        alertTextView.apply {
            this.text = alertText
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, alertTextSize)
            // Adds the extra spacing in pixels to each line and keeps the default multiplier of 1.
            this.setLineSpacing(alertTextExtraSpacing, 1f)

            // When the flag is false, the line count and ellipsizing keep whatever the inflated
            // layout defines.
            if (isSingleLine) {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
        }
        // The gap between icon and text comes from this spacer view's width, not from a margin.
        gapView.layoutParams.width = iconTextGap.toInt()
        // The padding goes on the inner content layout, so the card's own padding is left as it
        // is.
        contentLayout.setPadding(
            internalHorizontalPadding,
            internalVerticalPadding,
            internalHorizontalPadding,
            internalVerticalPadding
        )
    }

    /**
     * Updates the icon resource displayed in the alert.
     *
     * @param iconResId The resource ID of the drawable to be used as the icon.
     */
    fun setIcon(iconResId: Int) {
        alertIconView.setImageResource(iconResId)
    }

    /**
     * Changes the text content of the alert message.
     *
     * @param text The new text to display.
     */
    fun setText(text: String) {
        alertTextView.text = text
    }
}
