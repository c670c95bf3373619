/*
 * A linear layout whose only behaviour is inflating the out-of-stock label layout into itself at
 * construction, so all its content comes from that layout.
 */
package com.norvilio.reg.spid35app.style.uicomponent.widgetoffer

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import app.resources2.LayoutIds

class OutOfStockLabelView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attributeSet, defStyleAttr) {

    init {
        inflate(context, LayoutIds.layout_out_of_stock_label_view, this)
    }
}
