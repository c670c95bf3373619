/*
 * Spinner that also reports reselection of the current item. Both setSelection overloads check,
 * before calling the superclass, whether the requested position equals the current one. If it
 * does, they call the item-selected listener directly with the selected view, position and id. For
 * a new position they leave notification to AppCompatSpinner.
 */
package com.norvilio.reg.spid35app.style.uicomponent.sameItemEventSpinner

import android.content.Context
import android.util.AttributeSet

// Also notifies the listener when the already selected position is selected again
class SameItemEventSpinner : androidx.appcompat.widget.AppCompatSpinner {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defLxStyleAtt: Int
    ) : super(context, attrs, defLxStyleAtt)

    override fun setSelection(position: Int, animate: Boolean) {
        // Must be read before super.setSelection, which updates selectedItemPosition.
        val sameSelected = position == selectedItemPosition
        super.setSelection(position, animate)
        if (sameSelected) {
            onItemSelectedListener?.onItemSelected(
                this,
                selectedView,
                position,
                selectedItemId
            )
        }
    }

    override fun setSelection(position: Int) {
        // Same check as the animated overload, also taken before the superclass call changes the
        // position.
        val sameSelected = position == selectedItemPosition
        super.setSelection(position)
        if (sameSelected) {
            onItemSelectedListener?.onItemSelected(
                this,
                selectedView,
                position,
                selectedItemId
            )
        }
    }
}
