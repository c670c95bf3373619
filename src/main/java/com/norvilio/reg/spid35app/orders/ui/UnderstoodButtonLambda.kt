/*
 * Supplies the label for the card's button in white, bold, 16 sp text. Because it is a top-level
 * val, every composition reuses the same lambda instance. The text is read from resources on each
 * composition.
 */
package com.norvilio.reg.spid35app.orders.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.norvilio.reg.spid35app.style.uicomponent.compose.helveticaNeueFamily
import theme.R

internal val UnderstoodButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = LocalContext.current.getString(R.string.understood),
        color = colorResource(R.color.white),
        fontSize = 16.sp,
        fontWeight = FontWeight(700),
        fontFamily = helveticaNeueFamily
    )
}
