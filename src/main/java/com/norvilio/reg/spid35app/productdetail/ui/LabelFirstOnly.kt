/*
 * A callback that puts a ShowPpum price's ppum in the first label, shows that label and hides the
 * second.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import android.view.View
import android.widget.TextView
import kotlin.jvm.functions.Function0
import pricing.PriceDisplay

class LabelFirstOnly(
    private val firstLabel: TextView?,
    private val priceDisplay: PriceDisplay,
    private val secondLabel: TextView?,
) : Function0<Unit> {
    override fun invoke() {
        // Any PriceDisplay other than ShowPpum makes this cast throw ClassCastException; a null
        // label is skipped.
        firstLabel?.text = (priceDisplay as PriceDisplay.ShowPpum).ppum
        firstLabel?.visibility = View.VISIBLE
        secondLabel?.visibility = View.GONE
    }
}
