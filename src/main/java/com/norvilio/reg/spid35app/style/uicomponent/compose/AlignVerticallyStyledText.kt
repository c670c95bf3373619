/*
 * Shows one line of title-sized text whose color and font weight both follow the bold flag.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.q1_2
import androidx.compose.ui.text.font.b0_2

internal class AlignVerticallyStyledText(
    private val bold: Boolean,
    private val text: String,
    private val flags: Int,
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // Color and weight are chosen from the same flag, so they always switch together: one
        // color and weight pair for true, another for false.
        val normalColor = if (bold) {
            q1_2.b.i()
        } else {
            q1_2.b.a()
        }
        ComposeWidgets.StyledText(
            text = text,
            fontSize = titleTextSize(),
            color = normalColor,
            fontWeight = if (bold) {
                b0_2.q.a()
            } else {
                b0_2.q.d()
            },
        )
    }
}
