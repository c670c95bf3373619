package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.norvilio.reg.spid35app.domain.model.cart.Item

// Composables the design-system files and the screens call that no file of the tree holds; each
// takes the union of the named parameters its callers pass.

/**
 * The app's card: a rounded surface of [color] (or [backgroundColor]) holding [content]. A card
 * with [onClick] is clickable; a [selected] card is outlined in [selectedColor], [borderColors]
 * outline it with a gradient, [hasBorder] with [borderColor]. While [isLoading] the surface shows
 * the shimmer instead of its content.
 */
@Composable
fun SpidCard(
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    onClick: (() -> Unit)? = null,
    isLoading: Boolean = false,
    innerPadding: Dp = 0.dp,
    backgroundColor: Color = Color.Unspecified,
    roundedCornerSize: Dp = marginSize8(),
    hasBorder: Boolean = false,
    borderColor: Color = Color.LightGray,
    outModifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
    selected: Boolean = false,
    selectedColor: Color = V2PrimaryDarkCherry,
    borderColors: List<Color>? = null,
    composableContent: (@Composable BoxScope.() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit = {},
) {
    val shape = RoundedCornerShape(roundedCornerSize)
    val surfaceColor = if (backgroundColor != Color.Unspecified) backgroundColor else color
    val border: BorderStroke? = when {
        borderColors != null && borderColors.size > 1 ->
            BorderStroke(if (selected) 2.dp else 1.dp, Brush.horizontalGradient(borderColors))
        borderColors != null && borderColors.size == 1 ->
            BorderStroke(if (selected) 2.dp else 1.dp, borderColors[0])
        selected -> BorderStroke(2.dp, selectedColor)
        hasBorder -> BorderStroke(1.dp, borderColor)
        else -> null
    }
    var cardModifier = outModifier
        .then(modifier)
        .shadow(elevation, shape)
        .clip(shape)
    cardModifier = if (isLoading) {
        cardModifier.background(shimmerBrush(), shape)
    } else {
        cardModifier.background(surfaceColor, shape)
    }
    if (border != null) {
        cardModifier = cardModifier.border(border, shape)
    }
    if (onClick != null) {
        cardModifier = cardModifier.clickable(enabled = !isLoading, onClick = onClick)
    }
    Box(modifier = cardModifier.padding(innerPadding)) {
        if (!isLoading) {
            if (composableContent != null) composableContent()
            content()
        }
    }
}

/**
 * The app's main filled button in the primary colour, labelled [text]. [fillMaxWidth] or
 * [fullWidth] stretch it across its parent; [padding] spaces it from its surroundings and
 * [horizontalPadding] its label from its edges; [hasBorder] outlines it.
 */
@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = V2PrimaryDarkCherry,
    enabled: Boolean = true,
    height: Dp = 48.dp,
    minWidth: Dp = 0.dp,
    fillMaxWidth: Boolean = true,
    fullWidth: Boolean = fillMaxWidth,
    fontSize: TextUnit = bodyTextSize(),
    textSize: TextUnit = fontSize,
    padding: Dp = 0.dp,
    horizontalPadding: Dp = marginSize16(),
    cornerRadius: Dp = marginSize16(),
    hasBorder: Boolean = false,
    borderWidth: Dp = if (hasBorder) 1.dp else 0.dp,
    contentPadding: PaddingValues = PaddingValues(horizontal = horizontalPadding),
    onClick: () -> Unit,
) {
    val sized = modifier
        .padding(padding)
        .let { if (fullWidth) it.fillMaxWidth() else it }
        .defaultMinSize(minWidth = minWidth)
        .height(height)
    Button(
        onClick = onClick,
        modifier = sized,
        enabled = enabled,
        shape = RoundedCornerShape(cornerRadius),
        border = if (borderWidth > 0.dp) BorderStroke(borderWidth, color) else null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = color,
            contentColor = Color.White,
            disabledBackgroundColor = Color.LightGray,
            disabledContentColor = Color.White,
        ),
        contentPadding = contentPadding,
    ) {
        Text(text = text, fontSize = textSize, fontFamily = defaultFontFamily())
    }
}

/** A round clickable area drawing [iconContent] at its centre. */
@Composable
fun CustomIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconContent: @Composable () -> Unit,
) {
    Box(
        modifier = modifier.clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        iconContent()
    }
}

/**
 * The cart items of [items] one under another, each as its image and name; in the
 * [CardStyle.ListItem] style each entry sits on its own card.
 */
@Composable
fun RestrictedItemsList(
    items: List<Item>,
    modifier: Modifier = Modifier,
    style: CardStyle = CardStyle.ListItem,
) {
    LazyColumn(modifier = modifier) {
        items(items) { item ->
            when (style) {
                CardStyle.ListItem -> SpidCard(
                    modifier = Modifier.fillMaxWidth().padding(vertical = marginSize5()),
                    innerPadding = marginSize8(),
                ) {
                    showImageWithCaption(caption = item.name ?: "", imageUrl = item.imageUrl ?: "")
                }
            }
        }
    }
}
