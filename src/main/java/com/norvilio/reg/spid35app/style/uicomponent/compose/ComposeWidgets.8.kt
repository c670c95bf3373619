package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import effects.selectionEffect
import res.R

@Composable
fun showAcceptDialog(
    titleText: String,
    bodyText: String,
    acceptButtonText: String,
    cancelButtonText: String = "",
    onAccept: () -> Unit,
    onCancel: (() -> Unit)? = null
) {
    // Only the top corners are rounded (margin_20); the bottom corners stay square, matching the
    // bottomSheetDialogBackground it paints.
    Box(
        modifier = Modifier
            .background(
                bottomSheetDialogBackground,
                shape = RoundedCornerShape(
                    dimensionResource(R.dimen.margin_20),
                    dimensionResource(R.dimen.margin_20),
                    0.dp,
                    0.dp
                )
            )
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.margin_26),
                start = dimensionResource(R.dimen.margin_16),
                end = dimensionResource(R.dimen.margin_16),
                bottom = dimensionResource(R.dimen.margin_36)
            )
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.margin_17),
                    end = dimensionResource(R.dimen.margin_17)
                )
            ) {
                // The title is centred while the body keeps the inner column's start alignment.
                AlignHorizontally {
                    LabelText(
                        text = titleText,
                        lineHeight = 1.5f
                    )
                }
                SquareBox(dimensionResource(R.dimen.margin_16))
                BodyText(text = bodyText, lineHeight = 1.5f)
            }
            SquareBox(dimensionResource(R.dimen.margin_24))

            LabelledButton(
                labelText = acceptButtonText,
                height = dimensionResource(R.dimen.margin_48),
                fillWidth = true
            ) {
                onAccept()
            }

            // The cancel spacer and label are drawn only when onCancel is given, so
            // cancelButtonText is never shown without a handler.
            onCancel?.let {
                SquareBox(dimensionResource(R.dimen.margin_27))
                LabelText(
                    text = cancelButtonText,
                    modifier = Modifier.clickable { it() },
                    lineHeight = 1.5f
                )
            }
        }
    }
}

@Composable
fun card(
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    colors: List<Color> = emptyList(),
    enabled: Boolean = false,
    borderColor: Color = colorResource(R.color.red_cherry),
    onClick: () -> Unit = {},
    elevation: Dp = 8.dp,
    selected: Boolean = false,
    content: @Composable BoxScope.() -> Unit
) {
    // A gradient needs at least two colors
    val gradientColors = when (colors.size) {
        // An empty list repeats color twice, giving a flat fill.
        0 -> listOf(color, color)
        1 -> listOf(colors[0], colors[0])
        else -> colors
    }
    // enabled only switches the border; the card stays clickable either way.
    val border = if (enabled) {
        BorderStroke(2.dp, borderColor)
    } else {
        // A zero-width stroke draws no border but keeps the same modifier chain for both states.
        BorderStroke(0.dp, colorResource(R.color.background_alternative))
    }

    // elevation is used as the corner radius of both the background and the border, so the default
    // 8.dp gives 8dp corners; both must share one shape for the border to follow the fill.
    Box(
        modifier = modifier
            .background(Brush.horizontalGradient(gradientColors), RoundedCornerShape(elevation))
            .border(border, RoundedCornerShape(elevation))
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .selectionEffect(selected)
    ) {
        content()
    }
}
