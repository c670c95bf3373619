package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

// Design-system values the widgets read by these names, on the app's spacing, colours and font.

@Composable
fun primaryTextColor(): Color = GrayDark

@Composable
fun secondaryTextColor(): Color = GrayLightColdMedium

@Composable
fun titleFontSize(): TextUnit = titleTextSize()

@Composable
fun subtitleFontSize(): TextUnit = bodyTextSize()

@Composable
fun errorTextFontSize(): TextUnit = extraSmallBodyTextSize()

fun defaultFontFamily(): FontFamily = helveticaNeueFamily

@Composable
fun textFieldCornerRadius(): Dp = marginSize8()

@Composable
fun screenHorizontalPadding(): Dp = marginSize16()

@Composable
fun descriptionTextStyle(color: Color): TextStyle =
    regularTextStyle(color, smallBodyTextSize(), lineSpacingSmall())

/** Colour of the emphasised runs of a dialog's HTML message. */
val messageSpanStyle: Color
    @Composable
    get() = Primary

@Composable
fun VerticalSpacer(height: Dp = marginSize8()) {
    Spacer(modifier = Modifier.height(height))
}

@Composable
fun HorizontalSpacer(width: Dp = marginSize8()) {
    Spacer(modifier = Modifier.width(width))
}

@Composable
fun SpacerMedium() {
    VerticalSpacer(marginSize16())
}

@Composable
fun TextFieldLabelContainer(content: @Composable () -> Unit) {
    Box { content() }
}
