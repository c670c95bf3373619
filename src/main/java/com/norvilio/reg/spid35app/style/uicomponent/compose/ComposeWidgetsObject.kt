/*
 * Groups package-level composables under the objects `ComposeWidgets` and `ComposePreviews`, each
 * member forwarding its arguments unchanged to the top-level function of the same name. The calls
 * are fully qualified because an unqualified call inside the object would resolve to the member
 * itself and recurse forever.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The widgets of ComposeWidgets.kt and DesignTokens.kt under the `ComposeWidgets.` form their callers use. */
object ComposeWidgets {
    @Composable
    fun HeightAlignedRow(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) =
        com.norvilio.reg.spid35app.style.uicomponent.compose.HeightAlignedRow(modifier, content)

    /**
     * Callers that omit color get Color.Black from this default, since the wrapper always passes a
     * colour on.
     */
    @Composable
    fun Divider(color: Color = Color.Black) = com.norvilio.reg.spid35app.style.uicomponent.compose.Divider(color)

    @Composable
    fun AlignHorizontally(content: @Composable BoxScope.() -> Unit) =
        com.norvilio.reg.spid35app.style.uicomponent.compose.AlignHorizontally(content)

    /**
     * Arguments go on by position, so the two Booleans must keep the target's parameter order or
     * they swap silently.
     */
    @Composable
    fun TitleTimeRow(showIcon: Boolean, selected: Boolean, title: String, time: String, icon: Int) =
        com.norvilio.reg.spid35app.style.uicomponent.compose.TitleTimeRow(showIcon, selected, title, time, icon)
}

/** The square spacers of ComposePreviews.kt under the `ComposePreviews.` form their callers use. */
object ComposePreviews {
    @Composable fun PreviewHintBox() = com.norvilio.reg.spid35app.style.uicomponent.compose.PreviewHintBox()
    @Composable fun PreviewSecondaryBox() = com.norvilio.reg.spid35app.style.uicomponent.compose.PreviewSecondaryBox()
    @Composable fun PreviewSurfaceBox() = com.norvilio.reg.spid35app.style.uicomponent.compose.PreviewSurfaceBox()
}
