/*
 * Shows or clears an offer label inside a linear layout: updateOffer with true inflates the offer
 * layout and sizes its text, with false it removes every child and empties the view cache. Lookups
 * go through a per-id cache so setters reuse views found earlier.
 */
package com.norvilio.reg.spid35app.style.uicomponent.widgetoffer

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import offer.WidgetOffer
import app.resources2.LayoutIds
import app.resources2.ViewIds

class WidgetOfferImpl @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr), WidgetOffer {

    /**
     * Set by every updateOffer call, whether or not an offer is shown.
     */
    var wasCreated = false
    private val viewCache = mutableMapOf<Int, View>()

    override fun updateOffer(hasOffer: Boolean, textSize: Float): Boolean {
        this.wasCreated = true
        return if (hasOffer) {
            inflate(context, LayoutIds.layout_widget_offer, this)
            val offerText = findCachedView(ViewIds.tvOffer) as TextView
            offerText.textSize = textSize
            true
        } else {
            removeAllViews()
            // Emptied with the views so the cache holds no removed children.
            viewCache.clear()
            false
        }
    }

    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            // A missing view returns null from the function without storing anything, so later
            // calls search again.
            findViewById<View>(id) ?: return null
        }
    }

    fun setOfferBackground(color: Drawable) {
        // Needs updateOffer with true first; otherwise the lookup yields null and the cast fails.
        val offerText = findCachedView(ViewIds.tvOffer) as TextView
        offerText.background = color
    }

    fun setOfferText(text: String) {
        val offerText = findCachedView(ViewIds.tvOffer) as TextView
        offerText.text = text
    }
}
