/*
 * Wraps a caller-supplied block of BoxScope content so it can be passed as a composable function
 * value. When invoked, it places that block inside a new Box whose modifier and content alignment
 * are built from constants, not from any constructor argument.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.x0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.b_2
import androidx.compose.ui.h_2

internal class AlignHorizontallyContent(
    private val content: @Composable BoxScope.() -> Unit,
    private val flags: Int,
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        Box(
            modifier = x0_2.h(h_2.a_5),
            contentAlignment = b_2.a.e(),
            content = content,
        )
    }
}
