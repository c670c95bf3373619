/*
 * Provides the icon content for the age checkbox. checkboxIcon is a composable lambda taking the
 * checked flag, which fits Crossfade's content parameter. It delegates to a private helper that
 * picks the ticked or the empty checkbox drawable and draws it at a fixed 24 size.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import resources.R

object AgeDialogIcons {
    /**
     * Crossfade may call this with both the outgoing and the incoming state while the animation
     * runs, so it must depend only on its argument.
     */
    val checkboxIcon = @Composable { checked: Boolean ->
        CheckboxIconContent.drawCheckboxIcon(checked = checked)
    }

    private object CheckboxIconContent {
        @Composable
        fun drawCheckboxIcon(checked: Boolean) {
            Image(
                painter = painterResource(
                    if (checked) {
                        R.drawable.ic_check_box_ok
                    } else {
                        R.drawable.ic_check_box_empty
                    }
                ),
                contentDescription = "",
                modifier = Modifier
                    .size(dimensionResource(R.dimen.margin_24)),
            )
        }
    }
}
