package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/*
 * The style widgets in the forms the checkout screens call them: the colours by their getter
 * names, and the cards, rows, fields and buttons with the parameters those screens pass.
 */

@Composable fun getPrimary(): Color = Primary
@Composable fun getGrayColdLight(): Color = GrayColdLight
@Composable fun getGrayDark(): Color = GrayDark
@Composable fun getGreenLeafLight(): Color = GreenLeafLight
@Composable fun getBackgroundAlternative(): Color = BackgroundAlternative
@Composable fun getV2UiGraysUiGrayAlt(): Color = V2UiGraysUiGrayAlt

object ThemeColors {
    val GrayColdLight: Color @Composable get() = com.norvilio.reg.spid35app.style.uicomponent.compose.GrayColdLight
}

object TextStyles {
    /** The red "change"/"add" action text of the checkout rows. */
    @Composable fun actionTextStyle(): TextStyle = hintTextStyle()
}

/** A section: its title above, its content below. */
@Composable
fun RowWithTitle(title: String, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(text = title, style = headlineTextStyle())
        PreviewHintBox()
        content()
    }
}

/** [ActionCard] with row-shaped title-side ([block]) and action ([action]) slots. */
@Composable
fun ActionCard(
    title: String,
    block: @Composable RowScope.() -> Unit,
    action: @Composable RowScope.() -> Unit,
    onClick: () -> Unit
) {
    ActionCard(
        title = title,
        primaryContent = { Row(verticalAlignment = Alignment.CenterVertically) { block() } },
        actionableContent = { Row { action() } },
        onClick = onClick
    )
}

/** An icon of [iconResource] followed by [content]. */
@Composable
fun RowScope.IconComposable(
    content: @Composable RowScope.() -> Unit,
    iconResource: Int,
    iconWidth: Dp,
    iconHeight: Dp
) {
    Icon(
        painter = painterResource(id = iconResource),
        contentDescription = "",
        tint = Color.Unspecified,
        modifier = Modifier.width(iconWidth).height(iconHeight)
    )
    HorizontalSpacer(marginSize8())
    content()
}

@Composable
fun TitleText(text: String, textColor: Color) {
    TitleText(title = text, color = textColor)
}

/**
 * The coupon code field: [leftComposable] and [rightComposable] around the input, which shows
 * [valueHint] and reports each change through [onBehaviourValue]; [errorMessage] shows under it
 * while [error] holds.
 */
@Composable
fun LabeledTextField(
    text: String,
    leftComposable: @Composable () -> Unit,
    rightComposable: @Composable () -> Unit,
    textStyle: TextStyle,
    valueHint: String?,
    labelStyle: TextStyle,
    onBehaviourValue: (String) -> Unit,
    error: Boolean = false,
    errorMessage: String = "",
    innerPadding: Dp,
    defaultLineColor: Color,
    errorLineColor: Color,
) {
    LabeledTextField(
        label = text,
        labelStyle = labelStyle,
        modifier = Modifier.fillMaxWidth().padding(vertical = innerPadding / 2),
        value = valueHint,
        textStyle = textStyle,
        leadingIcon = leftComposable,
        // The apply button fills its slot: bounded here, so the input keeps the rest of the row.
        trailingIcon = { Box(Modifier.widthIn(max = 120.dp)) { rightComposable() } },
        onValueChange = onBehaviourValue,
        focusedBorderColor = if (error) errorLineColor else defaultLineColor,
        unfocusedBorderColor = if (error) errorLineColor else defaultLineColor,
        isError = error,
        errorMessage = errorMessage,
    )
}

/** A small [PrimaryButton] sized by the given paddings and minimums. */
@Composable
fun LabelledButton(
    textLabel: String,
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    isEndButton: Boolean,
    labelTextSize: TextUnit,
    minHeight: Dp,
    minWidth: Dp,
    leftRightPadding: Dp,
    topBottomPadding: Dp,
    spinningSize: Dp,
    onClick: () -> Unit
) {
    PrimaryButton(
        text = textLabel,
        modifier = modifier,
        enabled = isEnabled,
        height = minHeight,
        minWidth = minWidth,
        fillMaxWidth = !isEndButton,
        textSize = labelTextSize,
        contentPadding = PaddingValues(horizontal = leftRightPadding, vertical = topBottomPadding),
        onClick = onClick
    )
}

// The coupon row's pieces (checkout's CouponComposables) by the getter names the coupon component imports.
fun getCuponIconComposable() = com.norvilio.reg.spid35app.checkout.ui.CouponComposables.cuponIconComposable
fun getCuponIconAltComposable() = com.norvilio.reg.spid35app.checkout.ui.CouponComposables.cuponIconAltComposable
fun getApplyCuponButtonComposable() = com.norvilio.reg.spid35app.checkout.ui.CouponComposables.applyCuponButtonComposable
fun getSummaryCuponIconRowComposable() = com.norvilio.reg.spid35app.checkout.ui.CouponComposables.summaryCuponIconRowComposable
fun getSummaryAddRowComposable() = com.norvilio.reg.spid35app.checkout.ui.CouponComposables.summaryAddRowComposable

/** [DarkAlertMessage] with its message, icon, background and text style named as the checkout names them. */
@Composable
fun DarkAlertMessage(message: String, modifier: Modifier = Modifier, iconId: Int, backgroundColor: Color, style: TextStyle) {
    DarkAlertMessage(text = message, modifier = modifier, iconRes = iconId, textStyle = style, backgroundColor = backgroundColor)
}

/** [DescriptionText] with its text under the name `text`. */
@Composable
fun DescriptionText(text: String, color: Color = secondaryTextColor()) {
    DescriptionText(description = text, color = color)
}

/** A line of the discounts sheet: its icon, what it is ([name]) and when or where it applies ([period]). */
@Composable
fun showProductCard(name: String, period: String, icon: Int) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = marginSize8()), verticalAlignment = Alignment.CenterVertically) {
        if (icon != 0) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = "",
                tint = Color.Unspecified,
                modifier = Modifier.width(marginSize24()).height(marginSize24())
            )
            HorizontalSpacer(marginSize8())
        }
        Column {
            Text(text = name, style = headlineTextStyle())
            if (period.isNotEmpty()) Text(text = period, style = captionTextStyle())
        }
    }
}

/** [BodyText] at the given size. */
@Composable
fun BodyText(text: String, textSize: TextUnit) {
    BodyText(text = text, fontSize = textSize)
}

/** The outlined style at the given size, in the dark text colour. */
@Composable
fun outlinedTextStyle(fontSize: TextUnit = tinyBodyTextSize()): TextStyle =
    colorTextStyle(GrayDark, fontSize, lineSpacingSmallCompact())
