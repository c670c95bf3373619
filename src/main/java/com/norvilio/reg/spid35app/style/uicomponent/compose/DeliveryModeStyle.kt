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
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Checkbox
import androidx.compose.material.Text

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

// The pickup-person form's pieces, by the names PickupForm reads them.

@Composable
fun addressPadding(): Dp = marginSize8()

@Composable
fun infoPadding(): Dp = marginSize12()

@Composable
fun textSizeRegular(): TextUnit = bodyTextSize()

@Composable
fun textSizeSmall(): TextUnit = extraSmallBodyTextSize()

@Composable
fun disabledTextColor(): Color = V2FontGraysLightModeColdLight

@Composable
fun errorCursorColor(): Color = errorColor()

@Composable
fun space() = DefaultSpacer()

@Composable
fun sectionSpace() = SectionSpacer()

@Composable
fun fieldSpace() = SpacerBetweenFields()

/** Holds the place of a field's error message while it shows none. */
@Composable
fun errorSpace() = VerticalSpacer(marginSize24())

@Composable
fun RowScope.horizontalSpace() = HorizontalSpacer()

@Composable
fun divider(color: Color) = DividerLine(color)

/** The pickup point: [IconInfoRow] with [title] over [text]. */
@Composable
fun addressText(title: String, text: String, image: Int, endPadding: Dp, startPadding: Dp) =
    IconInfoRow(title = title, subtitle = text, icon = image, startPadding = startPadding, endPadding = endPadding)

@Composable
fun textDescription(text: String, fontSize: TextUnit, maxLines: Int, textAlign: TextAlign = TextAlign.Start, topPadding: Int = 0) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(top = topPadding.dp),
        style = captionTextStyle(fontSize),
        maxLines = maxLines,
        textAlign = textAlign,
    )
}

@Composable
fun checkBox(checked: Boolean, onClick: () -> Unit) = Checkbox(checked = checked, onCheckedChange = { onClick() })

/** The checkbox's label, drawn in the checkbox's row. */
@Composable
fun RowScope.checkboxLabel(label: @Composable RowScope.() -> Unit) = label()

/** An info box: [image] beside [description]. */
@Composable
fun allInfo(image: Int, description: String, fontSize: TextUnit, horizontalPadding: Dp, verticalPadding: Dp) =
    AlertMessage(
        text = description,
        iconRes = image,
        textStyle = captionTextStyle(fontSize),
        paddingHorizontal = horizontalPadding,
        paddingVertical = verticalPadding,
    )

@Composable
fun button(text: String, padding: Dp, onClick: () -> Unit, isEnabled: Boolean) =
    PrimaryButton(text = text, modifier = Modifier.padding(padding), enabled = isEnabled, onClick = onClick)

/** [RowWithTitle] with its title at [titleSize]. */
@Composable
fun RowWithTitle(title: String, titleSize: TextUnit, content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(text = title, style = headlineTextStyle().copy(fontSize = titleSize))
        content()
    }
}

/** [LabeledTextField] under the pickup form's names. */
@Composable
fun textInputBorderText(
    modifier: Modifier,
    label: String,
    labelStyle: TextStyle,
    value: String,
    enabled: Boolean,
    fontSize: TextUnit,
    focusedBorderColor: Color,
    focusedLabelColor: Color,
    unfocusedBorderColor: Color,
    disabledTextColor: Color,
    unfocusedLabelColor: Color,
    error: Boolean,
    errorCursorColor: Color,
    errorLabelColor: Color,
    errorBorderColor: Color,
    errorMessage: String,
    leading: @Composable () -> Unit,
    onValueChange: (String) -> Unit,
) = LabeledTextField(
    label = label,
    labelStyle = labelStyle,
    modifier = modifier,
    value = value,
    fontSize = fontSize,
    leadingIcon = leading,
    onValueChange = onValueChange,
    enabled = enabled,
    focusedBorderColor = focusedBorderColor,
    unfocusedBorderColor = unfocusedBorderColor,
    focusedLabelColor = focusedLabelColor,
    unfocusedLabelColor = unfocusedLabelColor,
    disabledTextColor = disabledTextColor,
    isError = error,
    errorColor = errorBorderColor, // the fields draw cursor and border in one error colour
    errorTextColor = errorLabelColor,
    errorLabelColor = errorLabelColor,
    errorMessage = errorMessage,
)

/** [ValidatedTextField] under the pickup form's names. */
@Composable
fun textInputBorder(
    modifier: Modifier,
    label: String,
    labelStyle: TextStyle,
    textStyle: TextStyle,
    value: TextFieldValue,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    enabled: Boolean,
    focusedBorderColor: Color,
    focusedLabelColor: Color,
    unfocusedBorderColor: Color,
    disabledTextColor: Color,
    unfocusedLabelColor: Color,
    error: Boolean,
    errorCursorColor: Color,
    errorLabelColor: Color,
    errorBorderColor: Color,
    errorMessage: String,
    leading: @Composable () -> Unit,
    onValueChange: (TextFieldValue) -> Unit,
) = ValidatedTextField(
    label = label,
    labelStyle = labelStyle,
    modifier = modifier,
    initValue = value,
    textStyle = textStyle,
    leadingIcon = leading,
    onValueChange = onValueChange,
    keyboardOptions = keyboardOptions,
    enabled = enabled,
    focusedBorderColor = focusedBorderColor,
    unfocusedBorderColor = unfocusedBorderColor,
    focusedLabelColor = focusedLabelColor,
    unfocusedLabelColor = unfocusedLabelColor,
    disabledTextColor = disabledTextColor,
    isError = error,
    errorColor = errorBorderColor, // the fields draw cursor and border in one error colour
    errorTextColor = errorLabelColor,
    errorLabelColor = errorLabelColor,
    errorMessage = errorMessage,
)
