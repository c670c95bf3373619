/*
 * Builds reusable Compose widgets for the app: a toggle switch, icon and text rows, titled cards,
 * a restricted-items sheet, an accept dialog, a fading tooltip, a title bar, dividers, a gradient
 * card and a labeled dropdown. Most widgets hold no state of their own. The caller passes in
 * values such as checked, visibility or selected and gets events back through callbacks, then
 * recomposes with new values. SelectionDropdown is the exception: it remembers its chosen option
 * and whether its menu is open. The small layout helpers AlignVertically, FillWidthBox and
 * AlignedRow are nested inside the larger widgets to center content or to stretch children to a
 * shared row height.
 */
@file:Suppress("TooManyFunctions", "LargeClass", "MaxLineLength")

package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import resources.R
import android.os.CountDownTimer
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.foundation.Image
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.norvilio.reg.spid35app.domain.model.cart.Item
import android.text.Spannable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.material.IconButton
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import app.order.span.toAnnotatedString
import app.extensions.toHtmlSpanned
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.resources2.ColorResources
import app.resources2.DimenResIds
import app.resources2.DrawableIds
import androidx.compose.material.Card
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import coil.compose.rememberAsyncImagePainter
import androidx.compose.ui.graphics.Brush
import effects.selectionEffect
import androidx.compose.foundation.layout.offset
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle

// Read and write helpers for the state holders of the widgets
private fun getBooleanState(state: MutableState<Boolean>): Boolean {
    // Reads the current Boolean held by a Compose state. Reading it inside composition subscribes
    // the caller to later changes.
    return state.value
}


private fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
private fun setFloatState(state: MutableState<Float>, value: Float) {
    state.value = value
}

/**
 * Unwraps the Dp to its raw Float, so callers work in plain numbers. For example, 12.dp gives 12f.
 */
private fun getDpState(state: MutableState<Dp>): Float {
    return state.value.value
}

/**
 * Wraps a plain Float back into Dp, reversing getDpState. For example, 12f is stored as 12.dp.
 */
private fun setDpState(state: MutableState<Dp>, value: Float) {
    state.value = Dp(value)
}

/**
 * Stateless switch: the visual state comes only from checked. onCheckedChange takes no argument,
 * so the caller must flip its own value and recompose with the new checked. RoundedCornerShape(50)
 * is 50 percent, which rounds the track into a pill. The border uses the track color, so it
 * thickens the track without adding a visible outline.
 */
@Composable
fun ToggleSwitch(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: () -> Unit,
    trackWidth: Dp = 60.dp,
    trackHeight: Dp = 32.dp,
    checkedColor: Color = primaryColor(),
    uncheckedColor: Color = colorResource(R.color.v2_ui_grays_ui_gray),
    thumbPadding: Dp = smallSpacing()
) {
    // The interaction source is remembered so it survives recomposition. Passing it with
    // indication = null removes the ripple when the track is tapped.
    val interactionSource = remember { MutableInteractionSource() }

    // Calculate the alignment based on checked state
    val alignment by rememberAnimatedFloat(if (checked) 1f else -1f)

    // Track color based on checked state
    val trackColor = if (checked) checkedColor else uncheckedColor

    Box(
        modifier = modifier
            .size(width = trackWidth, height = trackHeight)
            .background(trackColor, shape = RoundedCornerShape(50))
            .border(width = smallSpacing(), color = trackColor, shape = RoundedCornerShape(50))
            .clickable(interactionSource = interactionSource, indication = null) {
                onCheckedChange()
            }
    ) {
        // Inside the padded inner box, content alignment moves the thumb horizontally. A bias of
        // -1 puts it at the start and 1 at the end. With a 60.dp track and thumb padding p, the
        // thumb travels within 60 - 2p.
        Box(
            modifier = Modifier
                .padding(start = thumbPadding, end = thumbPadding)
                .fillMaxSize(),
            contentAlignment = alignment
        ) {
            // The thumb is a white circle. When checked, the icon is tinted with checkedColor on
            // that white disc. When unchecked, the tint is white, so the Close glyph matches the
            // circle behind it.
            Icon(
                imageVector = if (checked) Icons.Default.Check else Icons.Default.Close,
                contentDescription = if (checked) "Enabled" else "Disabled",
                modifier = Modifier
                    .size(iconSize())
                    .background(Color.White, shape = CircleShape)
                    .padding(smallSpacing()),
                tint = if (checked) checkedColor else Color.White
            )
        }
    }
}

/**
 * Card with a title row holding a clickable action slot, followed by the primary content.
 */
@Composable
fun ActionCard(
    title: String,
    color: TextUnit = smallBodyTextSize(),
    primaryContent: @Composable BoxScope.() -> Unit,
    actionableContent: @Composable BoxScope.() -> Unit,
    onClick: () -> Unit
) {
    // The parameter named color is a TextUnit and goes to headlineTextStyle as the title's text
    // value. The title takes weight 1, so the action slot is pushed to the row's end.
    Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        Column {
            Row {
                Text(
                    text = title,
                    style = headlineTextStyle(color),
                    modifier = Modifier.weight(1.0f).fillMaxWidth()
                )
                PreviewErrorBox()
                // Only this box around actionableContent is clickable. The title and
                // primaryContent do not react to taps.
                Box(modifier = Modifier.wrapContentSize().clickable { onClick() }) {
                    actionableContent()
                }
            }
            PreviewHintBox()
            Box(modifier = Modifier.fillMaxWidth()) {
                primaryContent()
            }
        }
    }
}

/**
 * Row with an icon followed by the given text.
 */
@Composable
fun LabelRow(
    text: String,
    emblem: Int,
    values2: Color = Color.Unspecified,
    modifier: Modifier = Modifier,
    iconSize: Dp = 32.dp,
    iconEnd: Dp = 32.dp
) {
    // values2 is the icon tint. The default Color.Unspecified makes Material's Icon draw the
    // painter's own colors. iconSize sets the icon's width and iconEnd sets its height.
    HeightAlignedRow(modifier) {
        Icon(
            painterResource(emblem),
            null,
            Modifier.width(iconSize).height(iconEnd),
            values2
        )
        PreviewHintBox()
        AlignVertically {
            Text(text)
        }
    }
}

/**
 * Animates the given value and exposes it as the horizontal bias of an alignment.
 */
@Composable
private fun rememberAnimatedFloat(values: Float): State<BiasAlignment> {
    // animateFloatAsState animates from the previous target to the new one whenever values
    // changes. The ToggleSwitch thumb therefore slides rather than jumps between -1 and 1.
    val animatedBias by animateFloatAsState(values)
    // Each animation frame produces a new BiasAlignment with vertical bias 0, which keeps the
    // thumb vertically centered while only the horizontal bias moves.
    return derivedStateOf {
        BiasAlignment(animatedBias, 0.0f)
    }
}

/**
 * Not a composable, so it can be called from any code on a thread with a Looper. It ticks once per
 * second, but onTick does nothing. Only onFinish matters: with the default 3000 ms, the callback
 * runs once, about three seconds after start.
 */
fun startCountdown(
    timer: Long = 3000L, /* 3 sec */
    onFinish: () -> Unit
) {
    // The timer object is started and not kept, so the caller gets no handle to cancel it.
    object : CountDownTimer(timer, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            onFinish.invoke()
        }
    }.start()
}

@Composable
fun TextRow(
    showIcon: Boolean,
    selected: Boolean,
    text: AnnotatedString,
    icon: Int,
    iconPaddingStart: Dp = marginSize10(),
    iconPaddingEnd: Dp = marginSize5()
) {
    // When selected, the icon is tinted white. Otherwise Color.Unspecified leaves the icon's own
    // colors untouched.
    HeightAlignedRow {
        if (showIcon) {
            AlignVertically {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = "icon",
                    modifier = Modifier.padding(start = iconPaddingStart, end = iconPaddingEnd),
                    tint = if (selected) Color.White else Color.Unspecified
                )
            }
        }
        // The 5.dp spacer is added even when showIcon is false, so the text is always indented by
        // at least 5.dp.
        Spacer(modifier = Modifier.width(5.dp))
        AlignVertically {
            Text(text = text)
        }
    }
}

@Composable
fun TitleTimeRow(
    showIcon: Boolean,
    selected: Boolean,
    title: String,
    time: String,
    icon: Int
) {
    HeightAlignedRow {
        // Unlike TextRow, the icon here is not wrapped in AlignVertically. It keeps the row's own
        // vertical placement rather than being centered in a full-height box.
        if (showIcon) Icon(
            painter = painterResource(icon),
            contentDescription = "icon",
            tint = if (selected) Color.White else Color.Unspecified
        )
        Spacer(modifier = Modifier.width(5.dp))
        AlignVertically {
            Text(text = title, color = if (selected) Color.White else Color.Unspecified)
        }
        // Title and time sit side by side with fixed 5.dp gaps. Both turn white together when
        // selected.
        Spacer(modifier = Modifier.width(5.dp))
        AlignVertically {
            Text(text = time, color = if (selected) Color.White else Color.Unspecified)
        }
    }
}

// Centers the content both vertically and horizontally.
@Composable
fun ContentVerticalAlign(content: @Composable BoxScope.() -> Unit) {
    AlignVertically {
        FillWidthBox {
            content()
        }
    }
}

@Composable
fun FillWidthBox(content: @Composable BoxScope.() -> Unit) {
    // fillMaxWidth plus Alignment.Center centers the content horizontally across the full width it
    // is given.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        content()
    }
}

@Composable
fun AlignVertically(content: @Composable BoxScope.() -> Unit) {
    // fillMaxHeight only centers vertically if the parent gives a bounded height. Inside
    // AlignedRow, IntrinsicSize.Max supplies that height, equal to the tallest child.
    Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
        content()
    }
}

@Composable
fun MessageCard(icon: Int, message: String, color: Color = Color.Unspecified) {
    // The outer padding leaves the bottom at zero, so stacked message cards are separated only by
    // each one's top margin.
    SpidCard(
        Modifier.padding(
            top = marginSize10(),
            start = marginSize10(),
            end = marginSize10()
        ),
        V2BackgroundLightModeLight
    ) {
        HeightAlignedRow(
            Modifier.padding(
                top = cardVerticalPadding(),
                start = marginSize10(),
                end = cardEndPadding(),
                bottom = cardVerticalPadding()
            )
        ) {
            // color tints both the icon and the message. The default Color.Unspecified keeps the
            // icon's own colors and the theme's text color.
            Icon(painter = painterResource(icon), contentDescription = "icon", tint = color)
            AlignVertically {
                Text(text = message, color = color)
            }
        }
    }
}

@Composable
fun TitledDescription(
    title: String,
    description: String,
    size: Int,
    color: Color = Color.Unspecified,
    modifier: Modifier = Modifier,
    paddingTop: Dp = 32.dp,
    paddingBottom: Dp = 32.dp
) {
    // The parameter named size is used as the drawable resource id of the image. The image's top
    // and bottom padding, 32.dp each by default, sets much of the row's height.
    HeightAlignedRow(
        modifier = modifier
    ) {
        FillHeightBox {
            // A tint filter is applied only when color is specified. Otherwise the image draws
            // unfiltered.
            Image(
                painter = painterResource(id = size),
                contentDescription = null,
                modifier = Modifier.padding(top = paddingTop, bottom = paddingBottom),
                colorFilter = if (color.isSpecified) ColorFilter.tint(color) else null
            )
        }

        HorizontalSpacer()

        FillHeightBox {
            Column {
                BasicText(text = title)
                BasicText(text = description)
            }
        }
    }
}

@Composable
fun RestrictedItemsDialog(
    restrictedList: List<Item>,
    message: String,
    onClickUnderstood: () -> Unit
) {
    // The sheet starts 70.dp below the top of its parent and fills the rest. Only its top corners
    // are rounded, with largeCornerRadius.
    Box(
        modifier = Modifier
            .padding(top = 70.dp)
            .fillMaxSize()
            .background(
                color = colorResource(id = R.color.gray_light),
                shape = RoundedCornerShape(topStart = largeCornerRadius(), topEnd = largeCornerRadius())
            )
    ) {
        Column(
            modifier = Modifier.padding(horizontal = horizontalPadding())
        ) {

            Box(
                modifier = Modifier
                    .height(37.dp)
                    .fillMaxWidth()
            ) {
                AlignCenter {
                    // Drag handle; tapping it dismisses the dialog
                    card(
                        modifier = Modifier
                            .height(5.dp)
                            .width(46.dp)
                            .clickable(onClick = onClickUnderstood),
                        color = Color.Gray,
                        content = {}
                    )
                }
            }

            TitleText(
                title = stringResource(id = R.string.almost_ready_title),
                color = primaryColor()
            )
            VerticalSpacer()
            BodyText(
                text = message,
                fontSize = bodyTextSize()
            )
            SectionSpacer()

            // weight(1f) lets the item list take all vertical space left after the title, body and
            // button. The button therefore stays at the bottom, and the list shrinks or scrolls
            // within what remains.
            RestrictedItemsList(
                modifier = Modifier.weight(1f),
                items = restrictedList,
                style = CardStyle.ListItem
            )
            VerticalSpacer()

            // This button and the drag handle both call onClickUnderstood, so either one closes
            // the sheet through the same callback.
            PrimaryButton(
                text = stringResource(id = R.string.understood),
                color = primaryColor(),
                height = dimensionResource(id = R.dimen.margin_48),
                fillMaxWidth = true,
                onClick = onClickUnderstood
            )
            VerticalSpacer()
        }
    }
}

/**
 * The white fill is drawn on the outer box, behind the padded inner box. The default modifier is
 * what adds the margin_10 padding, so passing any custom modifier replaces that padding instead of
 * adding to it.
 */
@Composable
fun PaddedBox(
    modifier: Modifier = Modifier.padding(dimensionResource(id = R.dimen.margin_10)),
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = Modifier.drawBehind { drawRect(color = Color.White) }
    ) {
        Box(
            modifier = modifier
        ) {
            content()
        }
    }
}

@Composable
fun drawDashedLine(
    color: Color,
    strokeWidth: Dp
) {
    // The interval array is 10 px on, 10 px off, with phase 0. For example, a 300 px wide canvas
    // gets 15 dashes, the first starting at the left edge.
    val pathEffect = PathEffect.dashPathEffect(
        floatArrayOf(10f, 10f), 0f
    )
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
    ) {
        // The line runs along y = 0, the top edge of the 1.dp tall canvas, across the full
        // measured width.
        val start = Offset(0f, 0f)
        val end = Offset(size.width, 0f)

        drawLine(
            color = color,
            start = start,
            end = end,
            strokeWidth = strokeWidth.toPx(),
            pathEffect = pathEffect
        )
    }
}

@Composable
fun clickableCard(onClick: () -> Unit) {
    // The card spans 80 percent of the parent width. The click handler sits on the inner row, not
    // on SpidCard, so taps register only inside that row's padded bounds.
    SpidCard(
        modifier = Modifier.fillMaxWidth(0.8f),
        color = BackgroundAlternative,
        elevation = marginSize8(),
        content = {
            AlignedRow(
                Modifier
                    .padding(start = cardContentPaddingStart(), top = 3.dp, bottom = 3.dp)
                    .clickable(onClick = onClick)
            ) {}
        },
    )
}

@Composable
fun labeledValue(description: String, descriptionTextColor: Color = getDescriptionColor(), value: String, valueTextColor: Color = getValueColor()) {
    // Spacers go before, between and after the two texts, so each pair has equal space above,
    // between and below.
    Column {
        ColumnSpacer()
        DescriptionText(
            description,
            color = descriptionTextColor
        )
        ColumnSpacer()
        DescriptionText(
            value,
            color = valueTextColor
        )
        ColumnSpacer()
    }
}

@Composable
fun animatedTooltip(dialogText: String, visibility: Boolean, showActionClose: Boolean = true, changeVisibilityTo:  (Boolean) -> Unit) {
    Column {
        AnimatedVisibility(
            visible = visibility,
            enter = fadeIn(tween(1000, easing = LinearEasing)),
            exit = fadeOut(tween(1000, easing = LinearEasing))
        ) {
            Column {
                // The triangle icon is placed above the bubble and indented by marginSize35, so it
                // acts as a pointer toward the anchor.
                Icon(
                    painterResource(id = R.drawable.ic_triangle_up),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = marginSize35()),
                    tint = colorResource(id = R.color.gray_dark)
                )
                Row(
                    modifier = Modifier
                        .background(getTooltipBackground(), RoundedCornerShape(5.dp))
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    // dialogText is parsed as HTML into a Spannable and then converted to an
                    // AnnotatedString with Primary as its color. weight with fill = false caps the
                    // text at the width left after the close button without forcing it to fill
                    // that width.
                    Text(
                        text = (dialogText.toHtmlSpanned() as Spannable).toAnnotatedString(Primary),
                        modifier = Modifier.weight(0.1f, fill = false),
                        color = Primary,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.helvetica_neue_regular)),
                        lineHeight = 16.sp
                    )
                    if (showActionClose) {
                        IconButton(
                            onClick = {
                                changeVisibilityTo(false)
                            },
                            modifier = Modifier
                                .size(closeButtonSize())
                                .align(Alignment.CenterVertically)
                                .padding(start = closeButtonPaddingStart())
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = null,
                                tint = Primary
                            )
                        }
                    }
                }
            }
        }
    }

}

@Composable
fun TitleBar(onBack: (() -> Unit)? = null, title: String? = null, showBack: Boolean = true) {
    // A 0.dp border width equals Dp.Hairline, which Compose draws as a one-pixel line.
    // RoundedCornerShape(0, 0, 8, 8) is in percent, so only the bottom two corners are rounded.
    Box(
        modifier = Modifier
            .background(BackgroundAlternative)
            .border(BorderStroke(0.dp, colorResource(ColorResources.background_alternative)), RoundedCornerShape(0, 0, 8, 8))
            .padding(marginSize16())
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        AlignedRow {
            // The back arrow appears only when a callback exists and showBack is true. A null
            // onBack hides it even if showBack is true.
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

            // The title is skipped when it is null or empty, leaving only the back arrow and the
            // preview box.
            if (!title.isNullOrEmpty()) {
                TitleText(
                    title = title,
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
    // height(IntrinsicSize.Max) sizes the row to its tallest child. Children that use
    // fillMaxHeight, such as AlignVertically, then stretch to that shared height.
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
            // density is pixels per dp, so the stroke is half a dp. At density 3, that is 1.5 px,
            // and y = height - 0.75, placing the stroke's lower edge exactly on the box's bottom
            // edge.
            val strokeWidth = density * 0.5f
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
    // The row has three parts: an icon column stretched to full height, a vertical divider of
    // dividerThickness, and the caller's content placed top-start with margin_5 padding.
    AlignedRow (modifier = modifier.height(height)) {

        FillHeightBox(
            content = {
                AlignedIconContent(
                    iconRes = iconResId,
                    width = iconWidth,
                    height = iconHeight,
                    tint = iconColor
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
        // The image is clipped to the same 8.dp corners as the card, so its corners match the
        // card's rounded elevation shadow.
        Card(
            shape = RoundedCornerShape(8.dp),
            elevation = dimensionResource(R.dimen.margin_10),
        ) {
            // rememberAsyncImagePainter loads imageUrl asynchronously through Coil. The image area
            // keeps its fixed margin_44 size while loading.
            Image(
                painter = rememberAsyncImagePainter(imageUrl),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(R.dimen.margin_44))
                    .clip(RoundedCornerShape(8.dp)),
            )
        }
        HorizontalSpacer(dimensionResource(R.dimen.margin_6))
        // weight(1f) with maxLines = 1 gives the caption the rest of the row and cuts longer
        // captions to a single line.
        Text(
            text = caption,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            style = regularTextStyle(captionTextColor(), captionTextSize(), 14.sp)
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
    // title and value are passed as empty strings because titleContent and valueContent are
    // non-null. showTitledValueRow then renders the custom content instead of those texts.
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
                // Only the info icon is clickable. Tapping the label or the value does not call
                // onIconClick.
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
        // When no custom title content is given, the plain title text is drawn. Non-bold text uses
        // ExtraLight rather than the normal weight.
        if (titleContent == null) {
            Text(
                text = title,
                color = titleColor,
                fontSize = titleSize,
                fontWeight = if (titleBold) FontWeight.Bold else FontWeight.ExtraLight
            )
        } else {
            titleContent()
        }
        // The weighted spacer takes all free width, pushing the value to the row's end however
        // short the title is.
        Spacer(
            modifier = Modifier
                .weight(1f)
        )
        if (valueContent == null) {
            Text(
                text = value,
                color = valueColor,
                fontSize = valueSize,
                fontWeight = if (valueBold) FontWeight.Bold else FontWeight.ExtraLight
            )
        } else {
            valueContent()
        }
    }
}

@Composable
fun showAcceptDialog(
    titleText: String,
    bodyText: String,
    acceptButtonText: String,
    cancelButtonText: String = "",
    onAccept: () -> Unit,
    onCancel: (() -> Unit)? = null
) {
    // Only the top two corners are rounded, with margin_20, and the bottom corners are square.
    Box(
        modifier = Modifier
            .background(
                BottomSheetDialogBackground,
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
                AlignHorizontally {
                    LabelText(
                        text = titleText,
                        lineHeightFactor = 1.5f
                    )
                }
                SquareBox(dimensionResource(R.dimen.margin_16))
                BodyText(text = bodyText, lineHeightFactor = 1.5f)
            }
            SquareBox(dimensionResource(R.dimen.margin_24))

            // The accept button always appears. It fills the width and uses a fixed margin_48
            // height.
            LabelledButton(
                text = acceptButtonText,
                height = dimensionResource(R.dimen.margin_48),
                fillWidth = true
            ) {
                onAccept()
            }

            // The cancel gap and label appear only when onCancel is given. Inside let, it is that
            // callback, and the label calls it when tapped.
            onCancel?.let {
                SquareBox(dimensionResource(R.dimen.margin_27))
                LabelText(
                    text = cancelButtonText,
                    modifier = Modifier.clickable { it() },
                    lineHeightFactor = 1.5f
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
        // With no colors, the plain color is repeated to form a solid fill. With one color, that
        // color is repeated. Two or more colors go straight to the horizontal gradient, left to
        // right.
        0 -> listOf(color, color)
        1 -> listOf(colors[0], colors[0])
        else -> colors
    }
    // enabled controls only the border: 2.dp in borderColor when true, and a 0.dp border
    // otherwise. The card stays clickable either way.
    val border = if (enabled) {
        BorderStroke(2.dp, borderColor)
    } else {
        BorderStroke(0.dp, colorResource(R.color.background_alternative))
    }

    // The elevation value is used as the corner radius of both the background and the border
    // shapes.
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

// Labeled dropdown field: a read-only text field showing the selected option,
// with a themed dropdown menu listing the options below it.
@Composable
fun SelectionDropdown(
    label: String,
    textStyle: TextStyle = TextStyle(
        fontFamily = helveticaNeueFamily
    ),
    list: List<String>,
    preselected: String,
    onSelectionChanged: (String) -> Unit,
    color: TextUnit = bodyTextSize(),
    inputStyle: TextStyle = TextStyle(color = Color.Unspecified),
    enabled: Boolean = false,
    hint: String = "",
    borderColor: Color = Color.White.copy(alpha = 0f),
    cornerRadius: Dp = 20.dp,
    modifier: Modifier = Modifier,
) {
    // The selection is remembered without a key. A later change of preselected does not replace
    // the shown value after the first composition.
    var selectedOption by remember {
        mutableStateOf(preselected)
    }
    var expanded by remember {
        mutableStateOf(false)
    }
    var textfieldSize by remember {
        mutableStateOf(0f)
    }
    val density = LocalDensity.current
    var columnSizeDp by remember {
        mutableStateOf(10.dp)
    }
    val radius = cornerRadius
    // The box records its measured width on every layout pass, in pixels as textfieldSize and in
    // dp as columnSizeDp.
    Box(
        modifier = Modifier.onGloballyPositioned { coordinates ->
            textfieldSize = coordinates.size.width.toFloat()
            columnSizeDp = with(density) { coordinates.size.width.toDp() }
        },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Input selection
            LabeledTextField(
                label = label,
                labelStyle = textStyle,
                value = selectedOption,
                fontSize = color,
                textStyle = inputStyle,
                enabled = enabled,
                focusedLabelColor = V2PrimaryDarkLavender,
                focusedBorderColor = V2PrimaryDarkLavender,
                readOnly = true,
                trailingIcon = {
                    Icon(
                        painter = painterResource(
                            if (expanded) DrawableIds.ic_arrow_up else DrawableIds.ic_arrow_down
                        ),
                        "",
                        modifier = Modifier
                            .width(marginSize20()).height(marginSize20()),
                        Primary
                    )
                },
                onValueChange = {}
            )

            // Selection menu
            Box(
                modifier = Modifier
                    .offset(y = (-21).dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The local theme sets the surface color to borderColor and the medium shape to
                // the given radius. This lets the dropdown menu take these colors and corners
                // without changing the outer theme.
                MaterialTheme(
                    colors = MaterialTheme.colors.copy(
                        surface = borderColor
                    ),
                    shapes = MaterialTheme.shapes.copy(medium = RoundedCornerShape(radius))
                ) {
                    DropdownMenu(
                        modifier = modifier
                            .border(
                                marginSize2(),
                                BackgroundAlternative,
                                RoundedCornerShape(
                                    radius
                                )
                            )
                            .background(
                                Color.White,
                                RoundedCornerShape(radius)
                            ),
                        expanded = expanded,
                        onDismissRequest = { expanded = false }
                    ) {
                        // Choosing an option calls onSelectionChanged only when it differs from
                        // the current selection, so reselecting the same option sends no event. It
                        // then stores the option and closes the menu.
                        list.forEach { option ->
                            DropdownMenuItem(onClick = {
                                if (option != selectedOption) {
                                    onSelectionChanged.invoke(option)
                                }
                                selectedOption = option
                                expanded = false
                            }) {
                                Text(text = option)
                            }
                        }
                    }
                }
            }
        }

        // Click area over the field that opens and closes the menu
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .background(Color.Transparent)
                .padding(10.dp)
                .clickable { expanded = !expanded }
        )
    }

}
