package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

// Label of a dropdown entry; the selected entry is drawn bold in the accent color.
@Composable
fun DropdownItemContent(
    checked : Boolean,
    text: String
) {
    // A null fontWeight leaves unselected entries at the weight inherited from the surrounding
    // text style.
    Text(
        text,
        modifier = Modifier.wrapContentWidth(),
        color = if(checked) V2PrimaryDarkCherry else GrayLightColdMedium,
        fontWeight = if(checked) FontWeight.Bold else null
    )
}
