/*
 * Composable ColumnScope content that shows the stored text at the stored font size, with no
 * explicit weight. The receiver is unused.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit

class TextContentLambdaAlt(
    private val text: String,
    private val fontSize: TextUnit
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        Text(text = text, fontSize = fontSize)
    }
}
