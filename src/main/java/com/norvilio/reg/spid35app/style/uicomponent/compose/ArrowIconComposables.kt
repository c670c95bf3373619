/*
 * Holds one reusable slot lambda that draws the right-arrow drawable at 20 by 10 dp, tinted
 * V2PrimaryDarkCherry.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import resources.R

object ArrowIconComposables{
    /**
     * The BoxScope receiver means this lambda can only run inside a Box-style content slot; width
     * is twice height, so the drawable is fitted into a 2:1 box.
     */
    val arrowIconContent: @Composable BoxScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right_dark_cherry),
            contentDescription = "",
            modifier = Modifier.width(20.dp).height(10.dp),
            tint = V2PrimaryDarkCherry
        )
    }

}
