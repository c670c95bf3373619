/*
 * Inflates a label layout into itself and forwards each setter to its one text view, looked up
 * once at construction, so that layout must contain it.
 */
package com.norvilio.reg.spid35app.style.uicomponent.widgetoffer

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.resources2.LayoutIds
import app.resources2.ViewIds

class OfferLabelView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.LinearLayoutCompat(context, attributeSet, defStyleAttr) {

    private val offerText: TextView

    init {
        inflate(context, LayoutIds.layout_offer_label_view, this)
        offerText = findViewById<TextView>(ViewIds.tvOffer)
    }

    /**
     * The parameter is a resource id passed to setBackgroundResource, not a color value.
     */
    fun setBackground(color: Int) {
        offerText.setBackgroundResource(color)
    }

    fun setText(text: String) {
        offerText.text = text
    }

    fun setTextColor(color: Int) {
        // Resolves the color resource with no theme.
        offerText.setTextColor(resources.getColor(color, null))
    }
}
