/*
 * Holds mutable header state that HeaderHomeContent reads; by default there is no address, label
 * and error are hidden, and both state flags are off. Each of the three methods sets
 * stateAllowsLabel and stateAllowsError together, so after any call at most one is true, and that
 * decides which branch the header may draw.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.ui.text.AnnotatedString
import com.norvilio.reg.spid35app.domain.model.location.Address
import app.resources2.DrawableIds

data class HeaderHomeData(
    var address: Address? = null,
    var addressIcon: Int = DrawableIds.ic_location_cherry,
    var addressOnClickCallback: () -> Unit = {},
    var errorTooltipMessage: String = "",
    var isLabelVisible: Boolean = false,
    var labelSpann: AnnotatedString = AnnotatedString(""),
    var isErrorVisible: Boolean = false,
    var stateAllowsLabel: Boolean = false,
    var stateAllowsError: Boolean = false,
    var showIconExpress: Boolean = true
) {

    fun clearStateFlags() {
        stateAllowsLabel = false
        stateAllowsError = false
    }

    fun allowErrorState() {
        stateAllowsLabel = false
        stateAllowsError = true
    }

    fun allowLabelState() {
        stateAllowsLabel = true
        stateAllowsError = false
    }

}
