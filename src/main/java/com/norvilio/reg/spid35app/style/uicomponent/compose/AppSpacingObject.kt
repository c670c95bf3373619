/*
 * Gathers package-level spacing and text-size composables behind the AppSpacing object, so callers
 * can write calls such as AppSpacing.marginSize16(). Most members forward to the top-level
 * function of the same name. They spell out the full package because, inside the object, a bare
 * call resolves to the member itself and would recurse forever. Every member is composable because
 * the values it forwards come from composable functions.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** The spacing and text sizes of AppSpacing.kt under the `AppSpacing.` form its callers use. */
object AppSpacing {
    @Composable fun marginSize2(): Dp = com.norvilio.reg.spid35app.style.uicomponent.compose.marginSize2()
    @Composable fun marginSize5(): Dp = com.norvilio.reg.spid35app.style.uicomponent.compose.marginSize5()
    @Composable fun marginSize8(): Dp = com.norvilio.reg.spid35app.style.uicomponent.compose.marginSize8()
    @Composable fun marginSize12(): Dp = com.norvilio.reg.spid35app.style.uicomponent.compose.marginSize12()
    @Composable fun marginSize14(): Dp = com.norvilio.reg.spid35app.style.uicomponent.compose.marginSize14()
    @Composable fun marginSize16(): Dp = com.norvilio.reg.spid35app.style.uicomponent.compose.marginSize16()
    @Composable fun marginSize17(): Dp = com.norvilio.reg.spid35app.style.uicomponent.compose.marginSize17()
    @Composable fun marginSize20(): Dp = com.norvilio.reg.spid35app.style.uicomponent.compose.marginSize20()
    @Composable fun marginSize22(): Dp = com.norvilio.reg.spid35app.style.uicomponent.compose.marginSize22()
    @Composable fun marginSize24(): Dp = com.norvilio.reg.spid35app.style.uicomponent.compose.marginSize24()

    /**
     * The getter calls the member function marginSize24(), which forwards to the top-level one, so
     * both forms give the same value.
     */
    val marginSize24: Dp @Composable get() = marginSize24()

    /** The square the accessibility sheet's option buttons draw their icon in. */
    @Composable fun buttonIconSize(): Dp = marginSize48()

    @Composable fun smallBodyTextSize(): TextUnit = com.norvilio.reg.spid35app.style.uicomponent.compose.smallBodyTextSize()
    /**
     * Declaring the property before its function is fine in Kotlin; the getter calls the member
     * extraSmallBodyTextSize below.
     */
    val extraSmallBodyTextSize: TextUnit @Composable get() = extraSmallBodyTextSize()
    @Composable fun extraSmallBodyTextSize(): TextUnit = com.norvilio.reg.spid35app.style.uicomponent.compose.extraSmallBodyTextSize()
    @Composable fun extraSmallBodyTextSizeAlt(): TextUnit = com.norvilio.reg.spid35app.style.uicomponent.compose.extraSmallBodyTextSizeAlt()
    /**
     * The object has no member named textSizeForToken, so this unqualified call reaches the
     * function outside it, with the resource id passed through unchanged.
     */
    @Composable fun textSizeFromDimen(dimenResId: Int): TextUnit = textSizeForToken(dimenResId)
    @Composable fun accessibleTextSize(accessibilityLevel: Int): TextUnit =
        com.norvilio.reg.spid35app.style.uicomponent.compose.accessibleTextSize(accessibilityLevel)
    @Composable fun accessibleLineSpacing(accessibilityLevel: Int): TextUnit =
        com.norvilio.reg.spid35app.style.uicomponent.compose.accessibleLineSpacing(accessibilityLevel)
}
