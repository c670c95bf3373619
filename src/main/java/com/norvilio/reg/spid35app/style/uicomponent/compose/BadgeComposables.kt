/*
 * Defines two badge composables whose sizes, colors and strings come from resource ids.
 * OutOfStockBadge draws a fixed pill: an exclamation icon, a margin_4 gap and a one-line
 * out-of-stock label in the inverse text style on a V2FontGraysLightModeColdLight background.
 * BadgeText draws caller-supplied text. Its background color and text style switch on selected,
 * and its padding switches on vertical.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import app.resources2.ColorResources
import app.resources2.DimenResIds
import app.resources2.DrawableIds
import app.resources2.StringResources

@Composable
fun OutOfStockBadge(modifier: Modifier = Modifier) {
    // The background is applied before the padding, so the rounded fill with margin_4 corners also
    // covers the margin_8 horizontal and margin_2 vertical padding around the icon and label.
    Row(
        modifier = modifier
            .background(V2FontGraysLightModeColdLight, RoundedCornerShape(dimensionResource(DimenResIds.margin_4)))
            .padding(horizontal = dimensionResource(DimenResIds.margin_8), vertical = dimensionResource(DimenResIds.margin_2)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is forced to a margin_16 by margin_16 square, whatever the drawable's own size.
        Image(
            painter = painterResource(DrawableIds.ic_exclamation_white_16),
            contentDescription = "",
            modifier = Modifier.width(dimensionResource(DimenResIds.margin_16)).height(dimensionResource(DimenResIds.margin_16))
        )
        // The fixed spacer sets the gap between icon and label. SpaceBetween only spreads the
        // children apart when the caller's modifier makes the row wider than its content.
        HorizontalSpacer(dimensionResource(DimenResIds.margin_4))
        Text(text = stringResource(StringResources.out_of_stock_label), textAlign = TextAlign.Center, maxLines = 1, style = inverseTextStyle())
    }
}

@Composable
fun BadgeText(
    text: String,
    modifier: Modifier = Modifier,
    size: TextUnit = textSizeForToken(DimenResIds.margin_12),
    lineHeight: TextUnit? = null,
    unselectedBgColor: Color = colorResource(ColorResources.purple_dark_lavanda),
    selectedBgColor: Color = colorResource(ColorResources.york_yellow),
    selected: Boolean = false,
    vertical: Boolean = false
) {
    // A selected badge uses bodyTextStyle and an unselected one uses disabledTextStyle, both at
    // the same size. The default size is textSizeForToken(margin_12).
    val textStyle = if (selected) bodyTextStyle(fontSize = size) else disabledTextStyle(fontSize = size)
    // A null lineHeight falls back to size times 1.0, so the line height equals the font size; for
    // example, 12.sp gives 12.sp. Padding comes after the rounded margin_6 background, so the
    // padding is colored too. When vertical is true the padding is margin_6 left and right with
    // none above or below; otherwise it is margin_4 on every side.
    Text(
        text = text,
        modifier = modifier
            .background(if (selected) selectedBgColor else unselectedBgColor, RoundedCornerShape(dimensionResource(DimenResIds.margin_6)))
            .padding(
                horizontal = if (vertical) dimensionResource(DimenResIds.margin_6) else dimensionResource(DimenResIds.margin_4),
                vertical = if (vertical) dimensionResource(DimenResIds.margin_0) else dimensionResource(DimenResIds.margin_4)
            ),
        textAlign = TextAlign.Center,
        lineHeight = lineHeight ?: (size * 1.0f),
        maxLines = 1,
        style = textStyle
    )
}
