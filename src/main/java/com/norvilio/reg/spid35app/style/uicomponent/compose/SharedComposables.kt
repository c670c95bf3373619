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
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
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

/** The label of an action, in the bold link style and the given [color]. */
@Composable
fun ActionText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
) {
    Text(text = text, modifier = modifier, color = color, style = linkBoldTextStyle())
}

/** Text set off from the body: bold, in [color] at [fontSize]. */
@Composable
fun EmphasisText(
    text: String,
    color: Color = primaryTextColor(),
    fontSize: TextUnit = bodyTextSize(),
) {
    Text(text = text, color = color, fontSize = fontSize, fontWeight = FontWeight.Bold, fontFamily = defaultFontFamily())
}

/** A text button: [text] underlined in the primary colour, running [onClick] when tapped. */
@Composable
fun LinkButton(
    text: String,
    onClick: () -> Unit,
) {
    Text(
        text = text,
        modifier = Modifier.clickable(onClick = onClick).padding(marginSize8()),
        color = V2PrimaryDarkCherry,
        fontFamily = defaultFontFamily(),
        textDecoration = TextDecoration.Underline,
    )
}

/** An icon of [iconWidth] by [iconHeight] beside the message [text]. */
@Composable
fun IconMessage(
    icon: Int,
    text: AnnotatedString,
    iconHeight: Dp = marginSize24(),
    iconWidth: Dp = marginSize24(),
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.width(iconWidth).height(iconHeight),
            tint = Color.Unspecified,
        )
        Spacer(modifier = Modifier.width(marginSize8()))
        Text(text = text, color = primaryTextColor(), fontFamily = defaultFontFamily())
    }
}

/** One line of a data card: its [label] above its [value]. */
@Composable
fun InfoRow(
    label: String,
    value: String,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = marginSize8())) {
        Text(text = label, style = regularTextStyle(getDescriptionColor(), smallBodyTextSize(), lineSpacingSmall()))
        Text(text = value, style = valueTextStyle())
    }
}

/** The thin line between the rows of a data card. */
@Composable
fun InfoDivider() {
    Divider(color = LineLightGray, thickness = 1.dp)
}

/**
 * An outlined field for an identity document, edited as a [TextFieldValue] so the caller can
 * reformat it and place the cursor; shows [errorText] under it while [isError].
 */
@Composable
fun DocumentTextField(
    label: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    labelStyle: TextStyle = TextStyle(fontFamily = defaultFontFamily()),
    textStyle: TextStyle = TextStyle(fontFamily = defaultFontFamily()),
    enabled: Boolean = true,
    isError: Boolean = false,
    errorText: String = "",
    errorIndicatorColor: Color = alertColor(),
    errorTextColor: Color = alertColor(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    Column {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            textStyle = textStyle,
            label = { Text(text = label, style = labelStyle) },
            trailingIcon = trailingIcon,
            isError = isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            shape = RoundedCornerShape(textFieldCornerRadius()),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                errorBorderColor = errorIndicatorColor,
                errorLabelColor = errorIndicatorColor,
                errorCursorColor = errorIndicatorColor,
            ),
        )
        if (isError) {
            Text(text = errorText, color = errorTextColor, fontSize = errorTextFontSize())
        }
    }
}

/**
 * A field that opens the list of [options] and reports the one picked through
 * [onOptionSelected]; shows [errorText] under it while [isError].
 */
@Composable
fun DropDownField(
    label: String,
    options: List<String>,
    selectedOption: String,
    onOptionSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
    labelStyle: TextStyle = TextStyle(fontFamily = defaultFontFamily()),
    textStyle: TextStyle = TextStyle(fontFamily = defaultFontFamily()),
    isError: Boolean = false,
    errorText: String = "",
) {
    Column(verticalArrangement = Arrangement.Top) {
        SelectionDropdown(
            label = label,
            textStyle = labelStyle,
            list = options,
            preselected = selectedOption,
            onSelectionChanged = onOptionSelected,
            inputStyle = textStyle,
            modifier = modifier,
        )
        if (isError) {
            Text(text = errorText, color = alertColor(), fontSize = errorTextFontSize())
        }
    }
}

/** A box that runs [onClick] when any part of its [content] is tapped. */
@Composable
fun ClickableContainer(
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick), content = content)
}

/** Covers the screen with a dimmed layer and the app's loader in its centre, taking all taps. */
@Composable
fun LoadingScreen() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.3f))
            .clickable(enabled = true, onClick = {}),
        contentAlignment = Alignment.Center,
    ) {
        LoaderComposables.loaderContent()
    }
}
