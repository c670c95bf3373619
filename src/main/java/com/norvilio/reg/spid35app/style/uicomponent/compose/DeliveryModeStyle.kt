package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

// The delivery-mode screen's layout pieces and values, by the names the checkout's delivery and
// pickup screens read them, on the design system's spacing, colours and widgets.

/** A gap wider than [SpacerLarge], between the day and the time-window sections. */
@Composable
fun ExtraLargeSpacer() {
    SquareBox(marginSize24() + marginSize8())
}

/** A full-width line of [color], as thin as the app's dividers. */
@Composable
fun DividerLine(color: Color) {
    Spacer(modifier = Modifier.fillMaxWidth().height(marginSize2() / 2).background(color))
}

/** A horizontally scrolling row of [items], each drawn by [itemContent]. */
@Composable
fun <T> HorizontalItemList(items: List<T>, modifier: Modifier = Modifier, itemContent: @Composable (T) -> Unit) {
    LazyRow(modifier = modifier) { items(items) { itemContent(it) } }
}

/** A vertically scrolling list of [items], each drawn by [itemContent]. */
@Composable
fun <T> VerticalItemList(items: List<T>, modifier: Modifier = Modifier, itemContent: @Composable (T) -> Unit) {
    LazyColumn(modifier = modifier) { items(items) { itemContent(it) } }
}

/** A row of an icon, [title] and [subtitle] ([DescriptionRow]) between the given paddings. */
@Composable
fun IconInfoRow(title: String, subtitle: String, icon: Int, startPadding: Dp, endPadding: Dp) {
    DescriptionRow(title, subtitle, icon, modifier = Modifier.padding(start = startPadding, end = endPadding))
}

/** Its content stacked and centred in both directions. */
@Composable
fun CenteredContent(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content,
    )
}

/** A full-width row with its content centred. */
@Composable
fun CenteredRow(content: @Composable RowScope.() -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, content = content)
}

/** The screen's bottom bar: [header] above the full-width [PrimaryButton] labelled [text]. */
@Composable
fun BottomActionButton(
    text: String,
    onClick: () -> Unit,
    header: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Column(modifier = modifier.fillMaxWidth().background(actionsBackgroundColor()).padding(marginSize16())) {
        header()
        PrimaryButton(text = text, enabled = enabled, onClick = onClick)
    }
}

@Composable
fun alertErrorTextStyle(): TextStyle = regularTextStyle(V2AlertError, smallBodyTextSize(), lineSpacingSmall())

@Composable
fun backButtonHeight(): Dp = marginSize24() + marginSize8()

@Composable
fun backButtonWidth(): Dp = marginSize48()

@Composable
fun cardHeight(): Dp = marginSize48()

@Composable
fun dayCardWidth(): Dp = marginSize48() + marginSize16()

@Composable
fun dividerColor(): Color = LineLightGray

@Composable
fun headerHeight(): Dp = marginSize48() + marginSize16()

@Composable
fun selectedCardColor(): Color = GrayColdLight

@Composable
fun topSpacing(): Dp = marginSize48()
