package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.ColorResources
import app.resources2.DimenResIds
import app.resources2.DrawableIds

@Composable
fun TitleBar(onBack: (() -> Unit)? = null, title: String? = null, showBack: Boolean = true) {
    Box(
        modifier = Modifier
            .background(BackgroundAlternative)
            .border(BorderStroke(0.dp, colorResource(ColorResources.background_alternative)), RoundedCornerShape(0, 0, 8, 8))
            .padding(marginSize16())
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        AlignedRow {
            // A null callback hides the icon even when showBack is true.
            if (onBack != null && showBack) {
                Icon(
                    painter = painterResource(DrawableIds.ic_arrow_left_cherry),
                    contentDescription = "backbtn",
                    modifier = Modifier
                        .size(marginSize32(),marginSize32())
                        .clickable(onClick = onBack),
                    tint = V2PrimaryDarkCherry,
                )
            }
            PreviewPrimaryBox()

            if (!title.isNullOrEmpty()) {
                TitleText(
                    text = title,
                    color = GrayLightColdMedium,
                    fontSize = 18.sp
                )
            }
        }
    }
}

@Composable
fun AlignedRow(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // Intrinsic max height gives the row a bounded height equal to its tallest child, so children
    // that fill the height match it.
    Row(
        modifier = modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        content()
    }
}

@Composable
fun Divider(color: Color = Color.Black) {
    // Draws a thin line along the bottom edge; the draw block is kept per color
    val onDraw: DrawScope.() -> Unit = remember(color) {
        {
            // density is pixels per dp, so this is a 0.5dp line; at density 2.0 it is 1px wide.
            val strokeWidth = density * 0.5f
            // The line is centred half a stroke above the bottom, so the whole stroke stays inside
            // the box; for a 10px height and 1px stroke, y is 9.5.
            val y = size.height - strokeWidth / 2
            drawLine(color, Offset(0f,y), Offset(size.width,y),strokeWidth)
        }
    }
    Box(modifier = Modifier.drawBehind(onDraw).fillMaxWidth())
}

@Composable
fun ContentBox(
    boxScope: @Composable BoxScope.() -> Unit,
    iconResId: Int,
    modifier: Modifier = Modifier,
    iconWidth: Dp = 32.dp,
    iconHeight: Dp = 32.dp,
    iconColor: Color = Color.Transparent,
    dividerThickness: Dp = marginSize5(),
    height: IntrinsicSize = IntrinsicSize.Max,
) {
    // This size is applied before AlignedRow's own intrinsic height, so the caller's value
    // decides.
    AlignedRow (modifier = modifier.height(height)) {

        FillHeightBox(
            content = {
                AlignedIconContent(
                    iconResId = iconResId,
                    iconWidth = iconWidth,
                    iconHeight = iconHeight,
                    iconColor = iconColor
                )
            }
        )

        VerticalDivider(dividerThickness)

        Box(
            modifier = Modifier.padding(
                dimensionResource(DimenResIds.margin_5)
            ),
            contentAlignment = Alignment.TopStart
        ) {
            boxScope()
        }
    }
}
