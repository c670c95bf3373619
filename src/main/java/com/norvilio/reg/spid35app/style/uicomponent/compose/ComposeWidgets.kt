package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import resources.R

// Read and write helpers for the state holders of the widgets
private fun getBooleanState(state: MutableState<Boolean>): Boolean {
    return state.value
}


private fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
private fun setFloatState(state: MutableState<Float>, value: Float) {
    state.value = value
}

/**
 * Returns the bare number inside the Dp, so 60.dp comes back as 60f.
 */
private fun getDpState(state: MutableState<Dp>): Float {
    return state.value.value
}

/**
 * Wraps a plain Float back into Dp, so 60f is stored as 60.dp.
 */
private fun setDpState(state: MutableState<Dp>, value: Float) {
    state.value = Dp(value)
}

@Composable
fun ToggleSwitch(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: () -> Unit,
    trackWidth: Dp = 60.dp,
    trackHeight: Dp = 32.dp,
    checkedColor: Color = primaryColor(),
    uncheckedColor: Color = colorResource(R.color.v2_ui_grays_ui_gray),
    thumbPadding: Dp = smallSpacing()
) {
    // Remembered so the same source survives recomposition. With indication = null below, taps
    // give no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Calculate the alignment based on checked state
    val alignment by thumbAlignment(if (checked) 1f else -1f)

    // Track color based on checked state
    val trackColor = if (checked) checkedColor else uncheckedColor

    // RoundedCornerShape(50) is 50 percent of the height, giving a pill shape. At the 32.dp
    // default that is a 16.dp corner radius.
    Box(
        modifier = Modifier
            .size(width = trackWidth, height = trackHeight)
            .background(trackColor, shape = RoundedCornerShape(50))
            .border(width = smallSpacing(), color = trackColor, shape = RoundedCornerShape(50))
            .clickable(interactionSource = interactionSource, indication = null) {
                // No new value is passed. The widget keeps no state of its own, so the caller must
                // flip `checked` for the thumb to move.
                onCheckedChange()
            }
    ) {
        // Insets the thumb by thumbPadding from both ends of the track.
        Box(
            modifier = Modifier
                .padding(start = thumbPadding, end = thumbPadding)
                .fillMaxSize(),
            contentAlignment = alignment
        ) {
            Icon(
                imageVector = if (checked) Icons.Default.Check else Icons.Default.Close,
                contentDescription = if (checked) "Enabled" else "Disabled",
                modifier = Modifier
                    .size(iconSize())
                    .background(Color.White, shape = CircleShape)
                    .padding(smallSpacing()),
                tint = if (checked) checkedColor else Color.White
            )
        }
    }
}
