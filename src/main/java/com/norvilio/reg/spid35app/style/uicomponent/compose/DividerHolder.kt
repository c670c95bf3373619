/*
 * Supplies a shared divider: a 30 by 2 dp bar filled with GrayColdLightAlt, drawn as an empty
 * Spacer.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object DividerHolder {
    /**
     * Typed as an AnimatedVisibilityScope extension, so callers need that receiver, such as
     * AnimatedVisibility content; the body never uses the scope.
     */
    val divider: @Composable AnimatedVisibilityScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .width(30.dp)
                .height(2.dp)
                .background(GrayColdLightAlt)
        )
    }
}
