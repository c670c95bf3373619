/*
 * Supplies ripple color and alpha from V2FontGraysLightModeColdLight; with lightTheme true,
 * defaultRippleColor returns that color unchanged and defaultRippleAlpha picks a light-theme alpha
 * set by its luminance.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object SecondaryRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color = RippleTheme.defaultRippleColor(V2FontGraysLightModeColdLight, lightTheme = true)

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(V2FontGraysLightModeColdLight, lightTheme = true)
}
