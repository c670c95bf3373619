/*
 * A callback that hides the first label, then puts a ShowPpum price's ppum in the second label and
 * shows it.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import android.view.View
import android.widget.TextView
import kotlin.jvm.functions.Function0
import pricing.PriceDisplay

/**
 * The constructor takes both labels before priceDisplay; a priceDisplay that is not ShowPpum makes
 * the cast throw.
 */
class LabelSecondOnlySwapped(
    private val firstLabel: TextView?,
    private val secondLabel: TextView?,
    private val priceDisplay: PriceDisplay,
) : Function0<Unit> {
    override fun invoke() {
        firstLabel?.visibility = View.GONE
        secondLabel?.text = (priceDisplay as PriceDisplay.ShowPpum).ppum
        secondLabel?.visibility = View.VISIBLE
    }
}
