/*
 * Renders an accessibility help sheet and a row of accessibility controls whose colors and text
 * sizes follow a caller-supplied ContrastState and font level. Both composables only read that
 * state and report taps through callbacks, so the caller owns contrast and font level and must
 * recompose with new values for any change to show. Private selectors map ContrastState to color
 * resource ids, with DarkContrast taking one branch and every other state the light branch. The
 * two text-style helpers scale size and line spacing from the same fontLevel, so text in the sheet
 * grows as a whole.
 */
package app.accessibility

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import resources.R

import com.norvilio.reg.spid35app.style.uicomponent.compose.AppSpacing
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposePreviews
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeWidgets
import com.norvilio.reg.spid35app.style.uicomponent.compose.getBackgroundAlternative
import com.norvilio.reg.spid35app.style.uicomponent.compose.getV2UiGraysUiGrayAlt
import com.norvilio.reg.spid35app.style.uicomponent.compose.mutedTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.linkTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.resolveTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.colorTextStyle

/**
 * Nothing in the sheet reacts to taps except the close icon; the size and contrast icons inside it
 * are only illustrations, tinted like the headings.
 */
@Composable
fun showAccessibilitySheet(
    state: ContrastState,
    fontLevel: Int,
    onClose: () -> Unit
) {
    // With DarkContrast this resolves to v2_ui_grays_black and the content color to
    // v2_ui_grays_white; any other state gives v2_ui_grays_white behind v2_ui_grays_black text.
    val backgroundColor = colorResource(selectBackgroundColorId(state))
    val textColor = colorResource(selectContentColorId(state))
    val titleColor = colorResource(selectTitleColorId(state))
    // The Surface uses this color, so it shows around the header and divider, while the scrolling
    // body paints its own state-dependent background over it.
    val backgroundAlternative = getBackgroundAlternative()

    // The top padding leaves a strip of the screen uncovered above the sheet, and only the top
    // corners are rounded, giving the sheet its bottom-sheet shape.
    Surface(
        modifier = Modifier
            .padding(top = dimensionResource(R.dimen.margin_70))
            .fillMaxSize(),
        shape = RoundedCornerShape(
            topStart = AppSpacing.marginSize20(),
            topEnd = AppSpacing.marginSize20()
        ),
        color = backgroundAlternative
    ) {
        // The header box and divider sit outside the scrolling column, so they stay fixed while
        // the help text scrolls.
        Column {
        Box(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.margin_60))
                .fillMaxWidth()
                .padding(horizontal = AppSpacing.marginSize16())
        ) {
            // The header title keeps the light title color in every ContrastState, because its
            // color resource is fixed instead of chosen by a selector.
            ComposeWidgets.HeightAlignedRow(
                modifier = Modifier.padding(top = AppSpacing.marginSize22(), bottom = AppSpacing.marginSize16())
            ) {
                Text(
                    text = stringResource(R.string.accessibility_main_module_title),
                    style = mutedTextStyle(colorResource(R.color.accessibility_title_color_light))
                )
                Spacer(modifier = Modifier.weight(1f))
                // Only this icon's own small area takes the close tap, since clickable is applied
                // to the icon and not to the whole header row.
                Icon(
                    painter = painterResource(id = R.drawable.close_modal),
                    contentDescription = "",
                    modifier = Modifier
                        .width(AppSpacing.marginSize17())
                        .height(AppSpacing.marginSize17())
                        .clickable(onClick = onClose)
                )
            }
        }
            ComposeWidgets.Divider(colorResource(R.color.gray_skeleton))
            AppSpacing.marginSize5()
        // verticalScroll comes before background and padding, so the state background and side
        // padding scroll together with the text.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .background(backgroundColor)
                .padding(horizontal = AppSpacing.marginSize16())
        ) {
            // Body paragraphs use titleTextStyle and section headings use paragraphTextStyle, so
            // the names do not match their roles; a change of style must follow the call sites,
            // not the names.
            Text(
                text = stringResource(R.string.accessibility_main_paragraph),
                style = titleTextStyle(textColor, fontLevel)
            )
            ComposePreviews.PreviewSurfaceBox()
            ComposeWidgets.Divider(colorResource(R.color.gray_skeleton))
            ComposePreviews.PreviewSecondaryBox()
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This heading is tinted with titleColor, like the contrast and readers headings.
            Text(
                text = stringResource(R.string.accessibility_size_module_title),
                style = paragraphTextStyle(titleColor, fontLevel)
            )
            ComposePreviews.PreviewHintBox()
            // The increase and decrease icons sit after the heading in the same centered row and
            // take titleColor, so in DarkContrast they match the white heading.
            Icon(
                painter = painterResource(id = R.drawable.ic_increase_circle),
                contentDescription = "",
                modifier = Modifier
                    .width(AppSpacing.marginSize22())
                    .height(AppSpacing.marginSize22()),
                tint = titleColor
            )
            ComposePreviews.PreviewHintBox()
            Icon(
                painter = painterResource(id = R.drawable.ic_decrease_circle),
                contentDescription = "",
                modifier = Modifier
                    .width(AppSpacing.marginSize22())
                    .height(AppSpacing.marginSize22()),
                tint = titleColor
            )
        }
            ComposePreviews.PreviewSecondaryBox()
        Text(
            text = stringResource(R.string.accessibility_size_paragraph),
            style = titleTextStyle(textColor, fontLevel)
        )
            ComposePreviews.PreviewSurfaceBox()
            ComposeWidgets.Divider(colorResource(R.color.gray_skeleton))
            ComposePreviews.PreviewSecondaryBox()
        // The contrast and readers sections repeat the layout of the size section: divider,
        // heading row, then a paragraph, each styled from the same fontLevel.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.accessibility_contrast_module_title),
                style = paragraphTextStyle(titleColor, fontLevel)
            )
            ComposePreviews.PreviewHintBox()
            Icon(
                painter = painterResource(id = R.drawable.ic_contrast),
                contentDescription = "",
                modifier = Modifier
                    .width(AppSpacing.marginSize22())
                    .height(AppSpacing.marginSize22()),
                tint = titleColor
            )
        }
            ComposePreviews.PreviewSecondaryBox()
        Text(
            text = stringResource(R.string.accessibility_contrast_paragraph),
            style = titleTextStyle(textColor, fontLevel)
        )
            ComposePreviews.PreviewSurfaceBox()
            ComposeWidgets.Divider(colorResource(R.color.gray_skeleton))
            ComposePreviews.PreviewSecondaryBox()
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.accessibility_readers_module_title),
                style = paragraphTextStyle(titleColor, fontLevel)
            )
        }
            ComposePreviews.PreviewSecondaryBox()
        Text(
            text = stringResource(R.string.accessibility_reader_paragraph),
            style = titleTextStyle(textColor, fontLevel)
        )
            ComposePreviews.PreviewSecondaryBox()
        }
    }
    }
}

/**
 * Draws the four buttons the caller wires to font size, contrast and info actions; only the font
 * buttons can be disabled, through increaseEnabled and decreaseEnabled, for example at the largest
 * or smallest level the caller supports.
 */
@Composable
fun showAccessibilityControls(
    onClickIncreaseFontSize: () -> Unit,
    onClickDecreaseFontSize: () -> Unit,
    onClickToggleHighContrast: () -> Unit,
    onClickShowInfo: () -> Unit,
    increaseEnabled: Boolean,
    decreaseEnabled: Boolean,
    contrastState: ContrastState,
) {
    // The panel background comes from selectTextColorId, giving v2_ui_grays_black under
    // DarkContrast and v2_font_grays_dark_mode_cold_light otherwise.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(selectTextColorId(contrastState)))
    ) {
        Text(
            text = stringResource(R.string.accessibility_title),
            style = mutedTextStyle(colorResource(selectFontColorId(contrastState)))
        )
        ComposePreviews.PreviewSecondaryBox()
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // A single resolved color is shared by the section title and all four labels, so they
            // switch together when contrastState changes.
            val tint = colorResource(selectFontColorId(contrastState))
            showAccessibilityButton(
                title = stringResource(R.string.increase_fontsize),
                icon = R.drawable.increase_icon,
                color = tint,
                onClick = onClickIncreaseFontSize,
                enabled = increaseEnabled
            )
            showAccessibilityButton(
                title = stringResource(R.string.decrease_fontsize),
                icon = R.drawable.decrease_icon,
                color = tint,
                onClick = onClickDecreaseFontSize,
                enabled = decreaseEnabled
            )
            // The contrast and info buttons rely on the default enabled value of true and pass
            // their own topPadding in place of the default marginSize17.
            showAccessibilityButton(
                title = stringResource(R.string.high_contrast),
                icon = R.drawable.ic_contrast,
                color = tint,
                onClick = onClickToggleHighContrast,
                topPadding = AppSpacing.marginSize14()
            )
            showAccessibilityButton(
                title = stringResource(R.string.accessibility_question),
                icon = R.drawable.ic_information,
                color = tint,
                onClick = onClickShowInfo,
                topPadding = AppSpacing.marginSize12()
            )
        }
    }
}

/**
 * Each button is a fixed-width column with a rounded tappable icon above a centered label; the
 * color parameter tints only the label text.
 */
@Composable
fun showAccessibilityButton(
    title: String,
    icon: Int,
    color: Color = Color.Black,
    onClick: () -> Unit,
    topPadding: Dp = AppSpacing.marginSize17(),
    enabled: Boolean = true
) {
    // The fixed width keeps all four buttons the same size, so SpaceBetween in the parent row
    // spreads them evenly whatever their label lengths.
    Column(
        modifier = Modifier.width(dimensionResource(R.dimen.margin_80)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // One shape is reused for clip and Surface so the tap ripple and the drawn surface share
        // the same rounded corners.
        val shape = RoundedCornerShape(AppSpacing.marginSize16())
        // clip comes before clickable so the touch feedback stays inside the rounded corners; when
        // enabled is false, clickable ignores taps and onClick is not called.
        Surface(
            modifier = Modifier
                .clip(shape)
                .clickable(enabled = enabled, onClick = onClick),
            shape = shape
        ) {
            // topPadding is applied vertically to the icon inside this fixed square box, so a
            // larger value shrinks the drawn icon instead of moving it down.
            Box(
                modifier = Modifier
                    .height(AppSpacing.buttonIconSize())
                    .width(AppSpacing.buttonIconSize())
                    .padding(horizontal = AppSpacing.marginSize12()),
                contentAlignment = Alignment.Center
            ) {
                // Disabled buttons show their icon in the alternative gray
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(vertical = topPadding),
                    tint = if (enabled) Color.Black else getV2UiGraysUiGrayAlt()
                )
            }
        }
        ComposePreviews.PreviewHintBox()
        // The label uses linkTextStyle with the passed color and no fontLevel, so control labels
        // do not scale with the font level shown in the sheet.
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = linkTextStyle(color)
        )
    }
}

private fun selectPrimaryColorId(state: ContrastState): Int =
    if (state is ContrastState.DarkContrast) R.color.v2_primary_green_leaf
    else R.color.v2_primary_dark_cherry

/**
 * Used as the controls panel background, despite the name; DarkContrast gives v2_ui_grays_black.
 */
private fun selectTextColorId(state: ContrastState): Int =
    if (state is ContrastState.DarkContrast) R.color.v2_ui_grays_black
    else R.color.v2_font_grays_dark_mode_cold_light

/**
 * Background of the sheet's scrolling body; the pair with selectContentColorId keeps text and
 * background opposite in both states.
 */
private fun selectBackgroundColorId(state: ContrastState): Int =
    if (state is ContrastState.DarkContrast) R.color.v2_ui_grays_black
    else R.color.v2_ui_grays_white

/**
 * Color for body paragraphs in the sheet; white on black under DarkContrast, black on white
 * otherwise.
 */
private fun selectContentColorId(state: ContrastState): Int =
    if (state is ContrastState.DarkContrast) R.color.v2_ui_grays_white
    else R.color.v2_ui_grays_black

/**
 * Heading and heading-icon color; under DarkContrast it matches the content color, while otherwise
 * it keeps the separate accessibility_title_color_light.
 */
private fun selectTitleColorId(state: ContrastState): Int =
    if (state is ContrastState.DarkContrast) R.color.v2_ui_grays_white
    else R.color.accessibility_title_color_light

/**
 * Shared by the controls title and every button label.
 */
private fun selectFontColorId(state: ContrastState): Int =
    if (state is ContrastState.DarkContrast) R.color.v2_ui_grays_white
    else R.color.v2_font_grays_light_mode_cold_medium

/**
 * Combines the color with the text size and line spacing that AppSpacing derives from fontLevel,
 * through colorTextStyle; the sheet uses it for body paragraphs.
 */
@Composable
private fun titleTextStyle(color: Color, fontLevel: Int): TextStyle {
    return colorTextStyle(
        color,
        AppSpacing.accessibleTextSize(fontLevel),
        AppSpacing.accessibleLineSpacing(fontLevel)
    )
}

/**
 * Takes the same size and spacing inputs as titleTextStyle but builds the style through
 * resolveTextStyle; the sheet uses it for section headings, so both kinds of text scale from one
 * fontLevel.
 */
@Composable
private fun paragraphTextStyle(color: Color, fontLevel: Int): TextStyle {
    return resolveTextStyle(
        color,
        AppSpacing.accessibleTextSize(fontLevel),
        AppSpacing.accessibleLineSpacing(fontLevel)
    )
}

private fun toggleContrast(state: ContrastState): ContrastState =
    if (state is ContrastState.DarkContrast) ContrastState.LightContrast else ContrastState.DarkContrast

// Wraps the content in an HTML page with the given text and background colors
private fun buildHtmlPage(backgroundHex: String, textHex: String, content: String) =
    "<html><head><style type=\"text/css\">body{color: $textHex; background-color: $backgroundHex;}</style></head><body>$content</body></html>"
