/*
 * A callback that puts a ShowSaleUnit price's saleUnit in the first label, shows that label and
 * hides the second.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import android.view.View
import android.widget.TextView
import kotlin.jvm.functions.Function0
import pricing.PriceDisplay

class LabelFirstOnlyAlt(
    private val firstLabel: TextView?,
    private val priceDisplay: PriceDisplay,
    private val secondLabel: TextView?,
) : Function0<Unit> {
    override fun invoke() {
        // Any PriceDisplay other than ShowSaleUnit makes this cast throw ClassCastException; a
        // null label is skipped.
        firstLabel?.text = (priceDisplay as PriceDisplay.ShowSaleUnit).saleUnit
        firstLabel?.visibility = View.VISIBLE
        secondLabel?.visibility = View.GONE
    }
}
