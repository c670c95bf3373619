/*
 * Renders a ready-made text value with the material Text composable, at a font size built from 12
 * by d1.w_2.g. Every other style setting is left at the defaults of Text.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.d_2

internal class AlignVerticallyTextBody(
    private val text: d_2,
    private val flags: Int,
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        Text(
            text = text,
            fontSize = d1.w_2.g(12),
        )
    }
}
