/*
 * Builds the app's buttons and a button card in Compose, sharing a rounded cherry fill that turns
 * to a gray resource colour when disabled. LabelledButton turns zero-dp sizes into "no constraint"
 * and shows either white text or a SeparatorLine, which is an indeterminate circular progress
 * ring. ContentCard puts an optional icon above a full-width LabelledButton inside a card rounded
 * only at the top. ContentButton removes the fill, padding and elevation so only the caller's
 * content shows, while keeping Button's click and enabled handling. TitleButton swaps its label
 * for a spinner while loading, and ClickableRow is a clickable pill-shaped label.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.resources2.ColorResources
import app.resources2.DimenResIds

/**
 * Draws a Material Button with a rounded shape and the app's colours. Its size comes from the
 * height, width and fillWidth rules below. textColor is a TextUnit and is passed as the text's
 * fontSize. A null enabled counts as disabled.
 */
@Composable
fun LabelledButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean? = true,
    showSeparator: Boolean = false,
    textColor: TextUnit = bodyTextSize(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    height: Dp = 0.dp,
    width: Dp = 0.dp,
    fillWidth: Boolean = false,
    separatorWidth: Dp = dimensionResource(id = DimenResIds.margin_40),
    separatorThickness: Dp = 4.dp,
    cornerRadius: Dp = dimensionResource(id = DimenResIds.margin_14),
    resourceElevation: Boolean = false,
    onClick: () -> Unit,

) {
    // A size of 0.dp means that dimension is left unconstrained
    val modifierSized = when {
        // fillWidth wins over every other case. Width is then ignored, and height is applied
        // exactly as passed, including the 0.dp default.
        fillWidth -> modifier
            .height(height)
            .fillMaxWidth()

        // For example, width 0.dp with height 48.dp gives only a height constraint, so the width
        // wraps the content. Both at 0.dp, or any negative value, falls through to the unchanged
        // modifier.
        width == 0.dp && height > 0.dp -> modifier
            .height(height)

        height == 0.dp && width > 0.dp -> modifier
            .width(width)

        height > 0.dp && width > 0.dp -> modifier
            .height(height)
            .width(width)

        else -> modifier
    }

    val shape = RoundedCornerShape(cornerRadius)

    // When true, both default and pressed elevation use the margin_0 dimension so the button sits
    // flat. Otherwise Material's default elevation applies.
    val elevation = if (resourceElevation)
        ButtonDefaults.elevation(
            defaultElevation = dimensionResource(id = DimenResIds.margin_0),
            pressedElevation = dimensionResource(id = DimenResIds.margin_0)
        )
    else ButtonDefaults.elevation()
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = V2PrimaryDarkCherry,
        disabledBackgroundColor = colorResource(id = ColorResources.gray_medium)
    )

    // Maps null to false. A non-null value passes through unchanged.
    Button(
        onClick = onClick,
        modifier = modifierSized,
        enabled = if (enabled == null) false else enabled,
        elevation = elevation,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
        content = {
            if (showSeparator) {
                // With the separator shown, the text is not drawn at all. The button then shows
                // only the spinning ring.
                SeparatorLine(width = separatorWidth, thickness = separatorThickness)
            } else {
                // White on the button's colour (the hint colour is the button's own).
                androidx.compose.material.Text(text = text, fontSize = textColor, color = Color.White)
            }
        }
    )
}

@Composable
fun ContentCard(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
    showSeparator: Boolean = false,
    separatorWidth: Dp = dimensionResource(id = DimenResIds.margin_40)
) {
    // The padding goes on the card's outer modifier, so the gap appears above the card's shadow
    // and shape rather than inside it.
    val modifierCard = modifier.padding(
        top = dimensionResource(id = DimenResIds.margin_10)
    )
    // Only the top corners are rounded. The bottom corners stay square.
    val cardShape = RoundedCornerShape(
        topStart = dimensionResource(id = DimenResIds.margin_20),
        topEnd = dimensionResource(id = DimenResIds.margin_20)
    )

    Card(
        modifier = modifierCard,
        shape = cardShape,
        elevation = dimensionResource(id = DimenResIds.margin_10)
    ) {
        Column(
            modifier = Modifier
                .background(BackgroundAlternative)
                .padding(
                    start = dimensionResource(id = DimenResIds.margin_16),
                    top = dimensionResource(id = DimenResIds.margin_22),
                    end = dimensionResource(id = DimenResIds.margin_16),
                    bottom = dimensionResource(id = DimenResIds.margin_16)
                )
        ) {
            // Drawn above the button in the same column, and only when an icon is supplied.
            icon?.invoke()
            // Always full width at the margin_48 height. Every other LabelledButton parameter not
            // passed here keeps its default.
            LabelledButton(
                text = text,
                enabled = enabled,
                showSeparator = showSeparator,
                height = dimensionResource(id = DimenResIds.margin_48),
                fillWidth = true,
                separatorWidth = separatorWidth,
                onClick = onClick
            )
        }
    }
}

/**
 * Draws an indeterminate circular progress indicator inside a square box whose side is width.
 * thickness is used as the stroke width. Callers that pass width and thickness, such as
 * LabelledButton, override the dimension-resource defaults.
 */
@Composable
fun SeparatorLine(
    width: Dp = dimensionResource(id = DimenResIds.margin_40),
    thickness: Dp = dimensionResource(id = DimenResIds.margin_4)
) {
    Box(modifier = Modifier.size(width)) {
        CircularProgressIndicator(
            modifier = Modifier.size(width),
            color = BackgroundAlternative,
            strokeWidth = thickness
        )
    }
}

/**
 * Wraps arbitrary content in a Button with a transparent background in both enabled and disabled
 * states. It uses zero padding and zero elevation, so the button adds no visual chrome of its own.
 */
@Composable
fun ContentButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(dimensionResource(id = DimenResIds.margin_0)),
    content: @Composable () -> Unit,
) {
    val contentPadding = PaddingValues(dimensionResource(id = DimenResIds.margin_0))
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
        disabledBackgroundColor = Color.Transparent
    )

    val elevation = ButtonDefaults.elevation(
        defaultElevation = dimensionResource(id = DimenResIds.margin_0),
        pressedElevation = dimensionResource(id = DimenResIds.margin_0)
    )

    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled,
        elevation = elevation,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
        content = { content() },
    )
}

/**
 * Shows a spinner instead of the title while isLoading is true. isLoading does not disable the
 * button, so listener still fires on click as long as enabled is true.
 */
@Composable
fun TitleButton(
    title: String,
    modifier: Modifier = Modifier.fillMaxWidth(),
    enabled: Boolean = true,
    padding: Dp = 0.dp,
    isLoading: Boolean = false,
    textColor: TextUnit = bodyTextSize(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    listener: () -> Unit
) {
    val shape = RoundedCornerShape(dimensionResource(id = DimenResIds.margin_14))

    val colors = ButtonDefaults.buttonColors(
        backgroundColor = V2PrimaryDarkCherry,
        disabledBackgroundColor = colorResource(id = ColorResources.gray_medium)
    )

    // Applies the caller's modifier first, then wrapContentWidth and the outer padding. With the
    // default fillMaxWidth modifier, the row still spans the available width.
    Row(
        modifier = modifier
            .wrapContentWidth()
            .padding(all = padding)
    ) {
        androidx.compose.material.Button(
            onClick = listener,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            shape = shape,
            colors = colors,
            contentPadding = contentPadding,
            content = {
                if (isLoading) CircularProgressIndicator(
                    color = BackgroundAlternative
                )
                else
                    SubtitleText(
                        title = title,
                        fontSize = textColor,
                        modifier = Modifier.padding(dimensionResource(id = DimenResIds.margin_5))
                    )
            }
        )
    }
}

/**
 * Shows title on a Primary-coloured pill with a margin_20 corner radius. The whole box is
 * clickable, and the text is padded by margin 10 horizontally and margin_5 vertically.
 */
@Composable
fun ClickableRow(
    modifier: Modifier = Modifier,
    title: String,
    listener: () -> Unit,
) {
    val rowShape = RoundedCornerShape(marginSize20())

    Box(
        modifier = modifier
            .wrapContentWidth()
            .background(Primary, rowShape)
            .clickable(onClick = { listener() })
    ) {
        SubtitleText(
            title = title,
            fontSize = smallBodyTextSize(),
            modifier = Modifier.padding(
                start = marginSize10(),
                top = dimensionResource(id = DimenResIds.margin_5),
                end = marginSize10(),
                bottom = dimensionResource(id = DimenResIds.margin_5)
            ),
        )
    }
}
