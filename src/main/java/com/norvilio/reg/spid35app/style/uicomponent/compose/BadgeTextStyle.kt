package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * White bold number drawn over the cart badge.
 */
@Composable
fun badgeTextStyle(): TextStyle = TextStyle(
    color = Color.White,
    fontFamily = helveticaNeueFamily,
    fontWeight = FontWeight.Bold,
    fontSize = tinyBodyTextSize(),
    lineHeight = lineSpacingSmallCompact()
)
