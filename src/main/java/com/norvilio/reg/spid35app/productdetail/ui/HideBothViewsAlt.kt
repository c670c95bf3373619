/*
 * A callback that sets both labels to GONE when invoked; safe calls skip a null label, so either
 * label may be absent.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import android.view.View
import android.widget.TextView
import kotlin.jvm.functions.Function0

class HideBothViewsAlt(
    private val firstLabel: TextView?,
    private val secondLabel: TextView?,
) : Function0<Unit> {
    override fun invoke() {
        firstLabel?.visibility = View.GONE
        secondLabel?.visibility = View.GONE
    }
}
