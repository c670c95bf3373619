/*
 * Compose building blocks for informational cards and dark alert banners, layered so that most
 * alert variants end in AlertMessage, the one that draws the surface, icon and text. The card
 * functions wrap SpidCard and may add a trailing tappable action text. Alert visibility comes in
 * two forms. AnimatedDarkAlertMessage fades in and out on a caller-owned visible flag and only
 * reports timeouts through onDismiss. DarkAlertMessage owns its own remembered flag and removes
 * itself after a number of seconds with no animation. CartLimitAlert uses the caller-owned form
 * and WarningAlertMessage the self-owned form.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import app.resources2.DimenResIds
import app.resources2.DrawableIds
import app.resources2.StringResources

/**
 * Shows an icon beside a description inside a rounded SpidCard. The default sizeFont takes the
 * numeric value of a dimension resource and reuses it as sp, so a 12dp resource becomes 12.sp. The
 * text therefore follows the resource number while still scaling with the user's font setting.
 */
@Composable
fun SpidDescriptionCard(
    @DrawableRes iconRes: Int,
    description: String,
    descriptionColor: Color = GrayLightColdMedium,
    backgroundColor: Color = Color.White,
    width: Dp = 32.dp,
    height: Dp = 32.dp,
    sizeFont: TextUnit = dimensionResource(id = DimenResIds.font_size_body_xs).value.sp
) {
    SpidCard(
        backgroundColor = backgroundColor,
        roundedCornerSize = 10.dp
    ) {
        ContentBox(
            boxScope = {
                Text(
                    text = description,
                    color = descriptionColor,
                    fontSize = sizeFont
                )
            },
            iconResId = iconRes,
            modifier = Modifier.padding(start = 18.dp, top = 5.dp, end = 50.dp, bottom = 5.dp),
            iconWidth = width,
            iconHeight = height,
            dividerThickness = marginSize5(),
            height = IntrinsicSize.Min
        )
    }
}

/**
 * Bordered card with an icon and annotated text on top, and a right-aligned action text below that
 * runs btnOnClickListener. The icon tint is Color.Unspecified, so the drawable keeps its own
 * colors.
 */
@Composable
fun SpidCardWithButton(
    @DrawableRes iconRes: Int,
    text: AnnotatedString,
    backgroundColor: Color = Color.White,
    borderColor: Color = Color.White,
    width: Dp = 32.dp,
    height: Dp = 32.dp,
    btnText: String,
    btnOnClickListener: () -> Unit,
    btnTextColor: Color = Primary
){
    SpidCard(
        backgroundColor = backgroundColor,
        hasBorder = true,
        borderColor = borderColor,
        roundedCornerSize = 10.dp
    ) {
        Column(
            modifier = Modifier
                .padding(marginSize10()),
            horizontalAlignment =  Alignment.Start,
        ) {
            Row {
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = "",
                    modifier = Modifier.width(width).height(height),
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(marginSize10()))
                ClickableText(
                    text = text,
                    onClick = {}
                )
            }
            Row {
                // The weighted spacer takes all leftover row width, which pushes the action text
                // to the trailing edge. Without it the action would sit at the start under the
                // icon.
                Spacer(modifier = Modifier.weight(1f))
                ActionText(
                    text = btnText,
                    modifier = Modifier.clickable { btnOnClickListener() },
                    color = btnTextColor
                )
            }
        }
    }
}

/**
 * Card with icon and annotated text, plus an optional trailing action. onClick can only be reached
 * when optionalText is non-empty, because the action row is the only clickable element.
 */
@Composable
fun SpidCardWithOptionalText(
    @DrawableRes iconRes: Int,
    text: AnnotatedString,
    backgroundColor: Color = Color.White,
    width: Dp = 32.dp,
    height: Dp = 32.dp,
    optionalText: String = "",
    onClick: () -> Unit = {},
    optionalTextColor: Color = Primary
    ){
    SpidCard(
        backgroundColor = backgroundColor,
        roundedCornerSize = 10.dp,
        outModifier=Modifier.padding(10.dp)
    ) {
        Column(
            modifier = Modifier.padding(marginSize10())
        ) {
            ContentBox(
                boxScope = {
                    Text(
                        text = text
                    )
                },
                iconResId = iconRes,
                iconWidth = width,
                iconHeight = height
            )
            // With the default empty optionalText the whole action row is skipped and only the
            // icon and text render.
            if (optionalText.length > 0) {
                Row {
                    Spacer(modifier = Modifier.weight(1f))
                    ActionText(
                        text = optionalText,
                        modifier = Modifier.clickable { onClick() },
                        color = optionalTextColor
                    )
                }
            }
        }
    }
}

/**
 * The caller owns visibility: this composable never hides itself. It only fades according to
 * visible and, after durationMillis, calls onDismiss, where the caller is expected to set visible
 * to false. If onDismiss is null or ignores the call, the banner stays on screen.
 */
@Composable
fun AnimatedDarkAlertMessage(
    text: String,
    visible: Boolean,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = DrawableIds.ic_warning,
    iconTint: Color = Color.Unspecified,
    textStyle: TextStyle = defaultTextStyle(),
    width: Dp = dimensionResource(id = DimenResIds.margin_24),
    height: Dp = dimensionResource(id = DimenResIds.margin_24),
    spacerWidth: Dp = dimensionResource(id = DimenResIds.margin_8),
    paddingHorizontal: Dp = dimensionResource(id = DimenResIds.margin_16),
    paddingVertical: Dp = dimensionResource(id = DimenResIds.margin_8),
    roundedCornerSize: Dp = dimensionResource(id = DimenResIds.margin_8),
    backgroundColor: Color = getDarkAlertBackground(),
    singleLine: Boolean = false,
    durationMillis: Long = 3000L, // tiempo total visible
    animationDurationMillis: Long = 400L, // duración de la animación
    onDismiss: (() -> Unit)? = null,
) {
    // A durationMillis of zero or less disables the timer entirely. The banner then changes only
    // when the caller flips visible.
    if (durationMillis > 0) {
        // Keyed on visible, so each change cancels the pending wait and starts over. If visible
        // turns false before the delay ends, that coroutine is cancelled and onDismiss is not
        // called.
        LaunchedEffect(visible) {
            if (visible) {
                delay(durationMillis)
                onDismiss?.invoke()
            }
        }
    }

    // The timer starts when visible becomes true, so it overlaps the fade-in. Take the defaults of
    // 3000ms and 400ms, with a caller that hides at once. Fade-in ends at 400ms, onDismiss fires
    // at 3000ms, and fade-out ends at 3400ms. That leaves the banner fully opaque for 2600ms.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(tween(durationMillis = animationDurationMillis.toInt())),
        exit = fadeOut(tween(durationMillis = animationDurationMillis.toInt()))
    ) {
        AlertMessage(
            text = text,
            modifier = modifier,
            iconRes = iconRes,
            iconTint = iconTint,
            textStyle = textStyle,
            width = width,
            height = height,
            spacerWidth = spacerWidth,
            paddingHorizontal = paddingHorizontal,
            paddingVertical = paddingVertical,
            roundedCornerSize = roundedCornerSize,
            backgroundColor = backgroundColor,
            singleLine = singleLine
        )
    }
}

/**
 * Base banner. The caller's modifier goes on the Surface, so caller sizing and padding apply
 * outside the rounded background. The inner padding is fixed between the background edge and the
 * content. Elevation reuses the margin_10 dimension.
 */
@Composable
fun AlertMessage(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = DrawableIds.ic_warning,
    iconTint: Color = Color.Unspecified,
    textStyle: TextStyle = defaultTextStyle(),
    width: Dp = dimensionResource(id = DimenResIds.margin_24),
    height: Dp = dimensionResource(id = DimenResIds.margin_24),
    spacerWidth: Dp = dimensionResource(id = DimenResIds.margin_8),
    paddingHorizontal: Dp = dimensionResource(id = DimenResIds.margin_16),
    paddingVertical: Dp = dimensionResource(id = DimenResIds.margin_8),
    roundedCornerSize: Dp = dimensionResource(id = DimenResIds.margin_8),
    backgroundColor: Color = getDarkAlertBackground(),
    singleLine: Boolean = false,
) {
    Surface(
        modifier = modifier,
        color = backgroundColor,
        elevation = dimensionResource(id = DimenResIds.margin_10),
        shape = RoundedCornerShape(roundedCornerSize)
    ) {
        Row(
            modifier = Modifier
                .padding(
                    horizontal = paddingHorizontal,
                    vertical = paddingVertical
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = "",
                modifier = Modifier.width(width).height(height),
                tint = iconTint
            )
            HorizontalSpacer(spacerWidth)
            // In single-line mode long text is cut to one line with an ellipsis. Otherwise it
            // wraps without limit, and Clip only matters if the caller constrains the height.
            Text(
                text = text,
                lineHeight = dimensionResourceSp(DimenResIds.margin_16),
                overflow = if (singleLine) TextOverflow.Ellipsis else TextOverflow.Clip,
                maxLines = if (singleLine) 1 else Int.MAX_VALUE,
                style = textStyle
            )
        }
    }
}

/**
 * Self-hiding banner. Visibility lives in remembered state that starts true, so the caller cannot
 * show it again. It reappears only if this composable leaves and re-enters composition. The
 * default durationSeconds of -1 keeps it shown indefinitely.
 */
@Composable
fun DarkAlertMessage(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int = DrawableIds.ic_warning,
    iconTint: Color = Color.Unspecified,
    textStyle: TextStyle = defaultTextStyle(),
    width: Dp = dimensionResource(id = DimenResIds.margin_24),
    height: Dp = dimensionResource(id = DimenResIds.margin_24),
    spacerWidth: Dp = dimensionResource(id = DimenResIds.margin_8),
    paddingHorizontal: Dp = dimensionResource(id = DimenResIds.margin_16),
    paddingVertical: Dp = dimensionResource(id = DimenResIds.margin_8),
    roundedCornerSize: Dp = dimensionResource(id = DimenResIds.margin_8),
    backgroundColor: Color = getDarkAlertBackground(),
    singleLine: Boolean = false,
    durationSeconds: Int = -1
) {
    var visibleInternal by remember { mutableStateOf(true) }

    // Efecto para ocultar después de los segundos indicados
    if (durationSeconds > 0) {
        // Keyed on Unit, so the timer starts once when this branch enters composition. Later
        // changes to durationSeconds while it stays composed do not restart the timer. For
        // example, durationSeconds = 5 removes the banner five seconds after it first appears.
        LaunchedEffect(Unit) {
            delay(durationSeconds.seconds)
            visibleInternal = false
        }
    }

    // Hiding removes AlertMessage from composition outright, so it disappears without any fade.
    if (visibleInternal) {
        AlertMessage(
            text = text,
            modifier = modifier,
            iconRes = iconRes,
            iconTint = iconTint,
            textStyle = textStyle,
            width = width,
            height = height,
            spacerWidth = spacerWidth,
            paddingHorizontal = paddingHorizontal,
            paddingVertical = paddingVertical,
            roundedCornerSize = roundedCornerSize,
            backgroundColor = backgroundColor,
            singleLine = singleLine
        )
    }
}

// Cuadro de warning genérico
@Composable
fun WarningAlertMessage(
    text: String,
    @DrawableRes iconRes: Int = DrawableIds.ic_warning
) {
    // The Snackbar gets Color.Unspecified as its background instead of its default, leaving the
    // inner dark surface as the styled box.
    Snackbar(
        backgroundColor = Color.Unspecified,
        elevation = elevationSize()
    ) {
        // No durationSeconds is passed, so the default -1 applies and this warning never hides
        // itself.
        DarkAlertMessage(
            text = text,
            modifier = Modifier
                .padding(top = marginSize14())
                .fillMaxWidth(),
            iconRes = iconRes
        )
    }
}

// Componente en especifico
@Composable
fun CartLimitAlert(
    visible: Boolean,
    modifier: Modifier = Modifier,
    onDismiss: (() -> Unit)? = null
    ) {
        // The text comes from a string resource and uses the 3000ms timer with the default 400ms
        // fades. The caller must set visible to false in onDismiss for the alert to fade out.
        // fillMaxWidth is chained after any modifiers the caller supplies.
        AnimatedDarkAlertMessage(
            text = stringResource(id = StringResources.cart_error_cartlimit_cart_v2),
            visible = visible,
            modifier = modifier
                .fillMaxWidth(), // Aquí puedes seguir pasándole el modifier desde el exterior
            durationMillis = 3000L,
            onDismiss = onDismiss
        )
    }
