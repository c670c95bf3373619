package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.r
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import resources.R

object ArrowIconComposables{
    /**
     * Tinted with the same primary dark cherry colour that PrimaryRippleTheme uses, so the arrow
     * matches the ripple.
     */
    val arrowIconContent: @Composable g_2.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right_dark_cherry),
            contentDescription = "",
            modifier = Modifier.r(20.dp).i(10.dp),
            tint = V2PrimaryDarkCherry
        )
    }

}
