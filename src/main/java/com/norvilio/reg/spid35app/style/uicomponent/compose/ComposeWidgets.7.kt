package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import resources.R

// Rounded product image followed by a single-line caption.
@Composable
fun showImageWithCaption(
    caption: String = "SAMPLE PRODUCT",
    imageUrl: String = "https://images.immediate.co.uk/production/volatile/sites/30/2020/08/roast-beef-recipes-536cd86.jpg"
    ) {
    Row(
        modifier = Modifier
            .padding(vertical = dimensionResource(R.dimen.margin_6)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Card(
            shape = RoundedCornerShape(8.dp),
            elevation = dimensionResource(R.dimen.margin_10),
        ) {
            // The image is clipped to the same 8.dp corners as the Card, so its corners match the
            // card outline.
            Image(
                painter = rememberAsyncImagePainter(imageUrl),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(R.dimen.margin_44))
                    .clip(RoundedCornerShape(8.dp)),
            )
        }
        HorizontalSpacer(dimensionResource(R.dimen.margin_6))
        // weight(1f) gives the caption only the width left after the image and spacer, so the
        // image keeps its size. With maxLines = 1, a long caption stays on one line.
        Text(
            text = caption,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            style = captionTextStyle(captionTextColor(), captionTextSize(), 14.sp)
        )
    }
}

// Label with a clickable info icon on the left, value on the right.
@Composable
fun showLabeledValueWithInfo(
    label: String,
    value: String,
    onIconClick: () -> Unit
) {
    // Both strings are empty because custom content is passed for each side. When content is
    // non-null, the matching string is never drawn.
    showTitledValueRow(
        title = "",
        titleContent = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = label,
                    style = labelTextStyle(),
                )
                HorizontalSpacer(dimensionResource(R.dimen.margin_8))
                // Only the icon is clickable, not the label.
                Icon(
                    painter = painterResource(R.drawable.ic_info),
                    contentDescription = "",
                    modifier = Modifier
                        .size(iconSize())
                        .clickable { onIconClick() },
                    tint = Color.Blue
                )
            }
        },
        value = "",
        valueContent = {
            Text(
                text = value,
                style = valueTextStyle(),
            )
        }
    )
}

// Title at the start and value at the end of a row; custom content replaces either text.
@Composable
fun showTitledValueRow(
    title: String,
    titleContent: (@Composable () -> Unit)? = null,
    value: String,
    valueContent: (@Composable () -> Unit)? = null,
    titleBold: Boolean = false,
    valueBold: Boolean = false,
    titleSize: TextUnit = defaultTextSize(),
    valueSize: TextUnit = defaultTextSize(),
    titleColor: Color = defaultTextColor(),
    valueColor: Color = defaultTextColor()
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title, size, color and bold arguments only apply here. They are ignored when
        // titleContent is given.
        if (titleContent == null) {
            Text(
                text = title,
                color = titleColor,
                fontSize = titleSize,
                fontWeight = if (titleBold) FontWeight.Companion.a() else FontWeight.Companion.b()
            )
        } else {
            titleContent()
        }
        // The weighted spacer takes all width left after the title and value, pushing the value to
        // the end of the row. Without it the value sits right after the title.
        Spacer(
            modifier = Modifier
                .weight(1f)
        )
        // The value, size, color and bold arguments are ignored when valueContent is given.
        if (valueContent == null) {
            Text(
                text = value,
                color = valueColor,
                fontSize = valueSize,
                fontWeight = if (valueBold) FontWeight.Companion.a() else FontWeight.Companion.b()
            )
        } else {
            valueContent()
        }
    }
}
