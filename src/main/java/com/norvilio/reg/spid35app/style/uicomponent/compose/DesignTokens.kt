package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.shape.RoundedCornerShape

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

/** Centres its content across the available width. */
@Composable
fun AlignHorizontally(content: @Composable BoxScope.() -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
        content = content,
    )
}

/** Centres its content in a box as wide as its parent. */
@Composable
fun AlignCenter(content: @Composable BoxScope.() -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
        content = content,
    )
}

/** Box as tall as its parent, so its content can centre against the row's height. */
@Composable
fun FillHeightBox(content: @Composable BoxScope.() -> Unit) {
    Box(modifier = Modifier.fillMaxHeight(), content = content)
}

/** Row as tall as its tallest child, its children centred against that height. */
@Composable
fun HeightAlignedRow(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

// Gaps of the design system, square as SquareBox, so they space rows and columns alike.

@Composable
fun FixedSpacer(size: Dp) {
    SquareBox(size)
}

@Composable
fun VerticalSpace(height: Dp) {
    VerticalSpacer(height)
}

@Composable
fun SpacerSmall() {
    SquareBox(marginSize8())
}

@Composable
fun VerticalSpaceSmall() {
    VerticalSpacer(marginSize8())
}

@Composable
fun ColumnSpacer() {
    SquareBox(marginSize8())
}

@Composable
fun ItemSpacer() {
    SquareBox(marginSize8())
}

@Composable
fun IconSpacer() {
    SquareBox(marginSize8())
}

@Composable
fun DefaultSpacer() {
    SquareBox(marginSize16())
}

@Composable
fun SectionSpacer() {
    SquareBox(marginSize16())
}

@Composable
fun SpacerBetweenFields() {
    SquareBox(marginSize16())
}

/** Surface colour of the app's dialogs. */
@Composable
fun dialogBackgroundColor(): Color = Color.White

/** Text of a dialog's title and body. */
@Composable
fun dialogTextStyle(): TextStyle =
    regularTextStyle(primaryTextColor(), bodyTextSize(), lineSpacingMedium())

// The code-entry field's slots and cursor.

/** Corner radius of a code slot. */
val RadiusOtpField: Dp = 8.dp

/** Border width of a code slot. */
val StrokeOtpField: Dp = 1.dp

/** Shape of the blinking cursor in the current slot. */
val ShapeCursorRound: Shape = RoundedCornerShape(1.dp)

/** Border and text colour of the selected slot. */
val PrimaryRed: Color
    @Composable
    get() = Primary

/** Border of an empty slot and colour of the cursor. */
val LightGreyG5: Color
    @Composable
    get() = V2UiGraysUiGray

/** Text colour of a slot's digit and of the empty slot's dot. */
val TextColorDefault: Color
    @Composable
    get() = GrayDark

/** Size of a slot's digit. */
val FontSmall: TextUnit
    @Composable
    get() = bodyTextSize()

// Values the widgets of ComposeWidgets read by these names.

@Composable
fun primaryColor(): Color = V2PrimaryDarkCherry

@Composable
fun smallSpacing(): Dp = marginSize2()

@Composable
fun iconSize(): Dp = marginSize24()

@Composable
fun cardVerticalPadding(): Dp = marginSize12()

@Composable
fun cardEndPadding(): Dp = marginSize16()

@Composable
fun cardContentPaddingStart(): Dp = marginSize16()

@Composable
fun largeCornerRadius(): Dp = marginSize16()

@Composable
fun horizontalPadding(): Dp = marginSize16()

@Composable
fun closeButtonSize(): Dp = marginSize16()

@Composable
fun closeButtonPaddingStart(): Dp = marginSize8()

@Composable
fun getDescriptionColor(): Color = V2FontGraysLightModeColdMedium

@Composable
fun getValueColor(): Color = V2FontGraysLightModeColdDark

@Composable
fun getTooltipBackground(): Color = V2FontGraysLightModeColdDark

@Composable
fun captionTextColor(): Color = secondaryTextColor()

@Composable
fun captionTextSize(): TextUnit = extraSmallBodyTextSize()

@Composable
fun defaultTextSize(): TextUnit = bodyTextSize()

@Composable
fun defaultTextColor(): Color = primaryTextColor()

@Composable
fun valueTextStyle(): TextStyle =
    regularTextStyle(getValueColor(), bodyTextSize(), lineSpacingMedium())

// Values the alert messages read by these names.

/** Background of the dark snackbar-style alerts. */
@Composable
fun getDarkAlertBackground(): Color = V2BackgroundDarkModeDark

/** Elevation of an alert's snackbar. */
@Composable
fun elevationSize(): Dp = marginSize2()

/** A dimension resource read as a text size, e.g. for a line height. */
@Composable
fun dimensionResourceSp(id: Int): TextUnit = textSizeForToken(id)

// Values the bank-account screens read by these names.

@Composable
fun screenPadding(): Dp = marginSize16()

@Composable
fun formPadding(): Dp = marginSize24()

@Composable
fun sectionPadding(): Dp = marginSize20()

@Composable
fun cardPadding(): Dp = marginSize12()

@Composable
fun itemSpacing(): Dp = marginSize8()

@Composable
fun verticalPadding(): Dp = marginSize16()

@Composable
fun regularTextSize(): TextUnit = bodyTextSize()

@Composable
fun descriptionTextSize(): TextUnit = bodyTextSize()

@Composable
fun smallTextSize(): TextUnit = smallBodyTextSize()

@Composable
fun smallLineHeight(): TextUnit = lineSpacingSmall()

@Composable
fun fieldTextSize(): TextUnit = bodyTextSize()

@Composable
fun fieldLineHeight(): TextUnit = lineSpacingMedium()

@Composable
fun textColor(): Color = primaryTextColor()

@Composable
fun errorColor(): Color = V2AlertError

@Composable
fun alertColor(): Color = V2AlertError

@Composable
fun surfaceColor(): Color = Color.White

@Composable
fun SpacerExtraSmall() {
    SquareBox(marginSize5())
}

@Composable
fun SpacerLarge() {
    SquareBox(marginSize24())
}

/** Background of a screen's bottom action bar. */
@Composable
fun actionsBackgroundColor(): Color = Color.White

// Text of the product cards.

@Composable
fun productNameTextStyle(): TextStyle =
    regularTextStyle(primaryTextColor(), smallBodyTextSize(), lineSpacingSmall())

@Composable
fun clarificationTextStyle(fontSize: TextUnit): TextStyle =
    regularTextStyle(secondaryTextColor(), fontSize, fontSize)

@Composable
fun alertTextStyle(fontSize: TextUnit): TextStyle =
    regularTextStyle(Color.White, fontSize, fontSize)

@Composable
fun alertMessageColor(): Color = getDarkAlertBackground()

@Composable
fun priceTextStyle(): TextStyle =
    regularTextStyle(primaryTextColor(), titleTextSize(), lineSpacingMedium()).copy(fontWeight = FontWeight.Bold)

@Composable
fun secondaryPriceTextStyle(): TextStyle =
    regularTextStyle(secondaryTextColor(), smallBodyTextSize(), lineSpacingSmall())

@Composable
fun ppumTextStyle(): TextStyle =
    regularTextStyle(primaryTextColor(), smallBodyTextSize(), lineSpacingSmall()).copy(fontWeight = FontWeight.Bold)
