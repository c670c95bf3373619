/*
 * A callback that puts a ShowBoth price's ppum in the first label and its saleUnit in the second,
 * making both visible; null labels are skipped.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import android.view.View
import android.widget.TextView
import kotlin.jvm.functions.Function0
import pricing.PriceDisplay

class LabelBothVisible(
    private val firstLabel: TextView?,
    private val priceDisplay: PriceDisplay,
    private val secondLabel: TextView?,
) : Function0<Unit> {
    override fun invoke() {
        // priceDisplay must be PriceDisplay.ShowBoth, or this cast throws ClassCastException.
        firstLabel?.text = (priceDisplay as PriceDisplay.ShowBoth).ppum
        firstLabel?.visibility = View.VISIBLE
        secondLabel?.text = (priceDisplay as PriceDisplay.ShowBoth).saleUnit
        secondLabel?.visibility = View.VISIBLE
    }
}
