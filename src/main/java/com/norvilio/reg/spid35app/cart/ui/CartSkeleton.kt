/*
 * Draws a fixed column of UpsellingDivider blocks separated by spacers with set heights; no state
 * is read, so every composition draws the same layout.
 */
package com.norvilio.reg.spid35app.cart.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norvilio.reg.spid35app.style.uicomponent.compose.AppSpacing

internal object CartSkeleton {
    /**
     * content is a composable lambda value, not a function, so callers invoke it as content() from
     * inside a composition.
     */
    val content = @Composable {
        Column(
            modifier = Modifier
                .padding(AppSpacing.marginSize8()),
            verticalArrangement = Arrangement.Top
        ) {
            UpsellingDivider(height = 60.dp)
            Spacer(modifier = Modifier.height(height = 60.dp))
            UpsellingDivider(height = 42.dp)
            // Three 139dp blocks, each preceded by a 4dp spacer, so this group adds 3 × (4 + 139)
            // = 429dp of height.
            repeat(3) {
                Spacer(modifier = Modifier.height(height = 4.dp))
                UpsellingDivider(height = 139.dp)
            }
            Spacer(modifier = Modifier.height(height = AppSpacing.marginSize5()))
            UpsellingDivider(height = 144.dp, topPadding = 40.dp, bottomPadding = AppSpacing.marginSize2())
        }
    }
}
