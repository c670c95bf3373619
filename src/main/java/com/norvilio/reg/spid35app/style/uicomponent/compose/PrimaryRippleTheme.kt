/*
 * Supplies ripple color and alpha derived from V2PrimaryDarkCherry under the light-theme rules;
 * the file-level suppression lets it compile against RippleTheme, which is deprecated at error
 * level.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object PrimaryRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color = RippleTheme.defaultRippleColor(V2PrimaryDarkCherry, lightTheme = true)

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(V2PrimaryDarkCherry, lightTheme = true)
}
