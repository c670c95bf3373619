/*
 * Lays out one text block in a Column as BoxScope content, using the same modifier, arrangement
 * and alignment as AlignVerticallyLabelContent.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.b_2
import androidx.compose.ui.h_2

internal class AlignVerticallyTextContent(
    private val text: String,
    private val flags: Int,
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        Column(
            modifier = h_2.a_5,
            verticalArrangement = c_2.a.f(),
            horizontalAlignment = b_2.a.k(),
        ) {
            // Nothing is shown for an empty text.
            if (text.isNotEmpty()) {
                // Two lines of height are always reserved and at most six are shown. A one-word
                // text therefore still takes two lines, while a long paragraph stops growing after
                // six.
                ComposeWidgets.StyledText(
                    text = text,
                    minLines = 2,
                    textAlign = b1.t_2.a.b(),
                    maxLines = 6,
                )
            }
        }
    }
}
