/*
 * Stacks a title and an optional subtitle in a Column, for use as BoxScope content.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.b_2
import androidx.compose.ui.h_2

internal class AlignVerticallyLabelContent(
    private val title: String,
    private val flags: Int,
    private val subtitle: String,
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // The arrangement and alignment values here are the same ones AlignVerticallyTextContent
        // uses, so both kinds of content line up alike.
        Column(
            modifier = h_2.a_5,
            verticalArrangement = c_2.a.f(),
            horizontalAlignment = b_2.a.k(),
        ) {
            // The title is always composed in title size, even when its text is empty. Only the
            // subtitle below is skipped.
            ComposeWidgets.LabelText(
                text = title,
                modifier = h_2.a_5,
                fontSize = titleTextSize(),
            )
            // The subtitle line is only shown when there is text for it.
            if (subtitle.isNotEmpty()) {
                // The subtitle uses caption size and is limited to six lines, so a long
                // description does not keep growing the column.
                ComposeWidgets.StyledText(
                    text = subtitle,
                    fontSize = captionTextSize(),
                    maxLines = 6,
                )
            }
        }
    }
}
