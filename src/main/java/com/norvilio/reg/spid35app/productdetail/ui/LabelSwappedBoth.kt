/*
 * A callback that shows a ShowBoth price's saleUnit in the first label and its ppum in the second,
 * the reverse of LabelBothVisible.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import android.view.View
import android.widget.TextView
import kotlin.jvm.functions.Function0
import pricing.PriceDisplay

class LabelSwappedBoth(
    private val firstLabel: TextView?,
    private val priceDisplay: PriceDisplay,
    private val secondLabel: TextView?,
) : Function0<Unit> {
    override fun invoke() {
        // priceDisplay must be PriceDisplay.ShowBoth, or this cast throws ClassCastException; null
        // labels are skipped.
        firstLabel?.text = (priceDisplay as PriceDisplay.ShowBoth).saleUnit
        firstLabel?.visibility = View.VISIBLE
        secondLabel?.text = (priceDisplay as PriceDisplay.ShowBoth).ppum
        secondLabel?.visibility = View.VISIBLE
    }
}
