/*
 * Box content slot that renders the label string captured at construction as title text in the
 * label size.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.norvilio.reg.spid35app.style.uicomponent.compose.*

internal class LabelIconLambda(
    private val text: String
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(
        p1: BoxScope
    ) {
        TitleText(
            text = text,
            fontSize = labelTextSize()
        )
    }
}
