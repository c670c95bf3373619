/*
 * Builds the app's Compose TextStyle values from a color, a font size and a line height. Each role
 * function picks a color and, unless the caller passes them, a size and spacing pair, then calls
 * down through a weight helper (Normal, Medium or Bold) to createTextStyle, which adds the font
 * family and padding setting that every style shares. The functions keep no state, and each call
 * returns a new TextStyle. Size and spacing come in fixed pairs: smallBodyTextSizeOverride with
 * lineSpacingSmall, bodyTextSizeAlt with lineSpacingMediumDefault, extraSmallBodyTextSize with
 * lineSpacingSmallAlt, and tinyBodyTextSize with lineSpacingSmallCompact.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * Default arguments are evaluated on each call, so passing only fontSize keeps lineSpacingSmall; a
 * larger size then needs its own lineHeight, or lines may crowd.
 */
@Composable
public fun bodyTextStyle(
    fontSize: TextUnit = smallBodyTextSizeOverride(),
    lineHeight: TextUnit = lineSpacingSmall()
): TextStyle = regularTextStyle(
    color = Black,
    fontSize = fontSize,
    lineHeight = lineHeight
)

/**
 * Uses Medium weight through mediumTextStyle, which only this function and mediumButtonTextStyle
 * call.
 */
@Composable
public fun buttonTextStyle(
    fontSize: TextUnit = smallBodyTextSizeOverride(),
    lineHeight: TextUnit = lineSpacingSmall()
): TextStyle = mediumTextStyle(GrayLightColdMedium, fontSize, lineHeight)

@Composable
public fun labelTextStyle(
    fontSize: TextUnit = smallBodyTextSizeOverride(),
    lineHeight: TextUnit = lineSpacingSmall()
): TextStyle = regularTextStyle(
    color = DarkGreen,
    fontSize = fontSize,
    lineHeight = lineHeight
)

/**
 * Gives the same inputs as headlineTextStyle, so both return equal styles; changing one leaves the
 * other as it is.
 */
@Composable
public fun titleTextStyle(
    fontSize: TextUnit = smallBodyTextSizeOverride(),
    lineHeight: TextUnit = lineSpacingSmall()
): TextStyle = regularTextStyle(GrayDarkAlt, fontSize, lineHeight)

@Composable
public fun headlineTextStyle(
    fontSize: TextUnit = smallBodyTextSizeOverride(),
    lineHeight: TextUnit = lineSpacingSmall()
): TextStyle = regularTextStyle(GrayDarkAlt, fontSize, lineHeight)

@Composable
public fun subtitleTextStyle(
    fontSize: TextUnit = smallBodyTextSizeOverride(),
    lineHeight: TextUnit = lineSpacingSmall()
): TextStyle = regularTextStyle(GrayLightColdMedium, fontSize, lineHeight)

@Composable
public fun captionTextStyle(
    fontSize: TextUnit = smallBodyTextSizeOverride(),
    lineHeight: TextUnit = lineSpacingSmall()
): TextStyle = regularTextStyle(GrayLightColdMedium, fontSize, lineHeight)

@Composable
public fun overlineTextStyle(
    fontSize: TextUnit = smallBodyTextSizeOverride(),
    lineHeight: TextUnit = lineSpacingSmall()
): TextStyle = regularTextStyle(AlertErrorCheckout, fontSize, lineHeight)

@Composable
public fun hintTextStyle(
    fontSize: TextUnit = smallBodyTextSizeOverride(),
    lineHeight: TextUnit = lineSpacingSmall()
): TextStyle = regularTextStyle(V2PrimaryDarkCherry, fontSize, lineHeight)

@Composable
public fun errorTextStyle(
    fontSize: TextUnit = smallBodyTextSizeOverride(),
    lineHeight: TextUnit = lineSpacingSmall()
): TextStyle = regularTextStyle(V2UiGraysUiGray, fontSize, lineHeight)

@Composable
public fun disabledTextStyle(
    fontSize: TextUnit = smallBodyTextSizeOverride(),
    lineHeight: TextUnit = lineSpacingSmall()
): TextStyle = regularTextStyle(BackgroundAlternative, fontSize, lineHeight)

// --- Color-specific text styles (common patterns) ---

@Composable
public fun themedTextStyle(color: Color): TextStyle = resolveTextStyle(
    color = color,
    fontSize = tinyBodyTextSize(),
    lineHeight = lineSpacingSmallCompact()
)

/**
 * Trace: themedTextStyle, then resolveTextStyle, then boldTextStyle, so this default is Bold at
 * tinyBodyTextSize with compact spacing.
 */
@Composable
public fun defaultTextStyle(): TextStyle = themedTextStyle(V2FontGraysLightModeColdLight)

/**
 * Goes through colorTextStyle, so it is Normal weight; emphasisTextStyle uses the same size and
 * spacing but is Bold.
 */
@Composable
public fun mutedTextStyle(color: Color): TextStyle = colorTextStyle(
    color = color,
    fontSize = bodyTextSizeAlt(),
    lineHeight = lineSpacingMediumDefault()
)

@Composable
public fun secondaryTextStyle(): TextStyle =
    themedTextStyle(V2FontGraysLightModeColdMediumAlt)

@Composable
public fun primaryTextStyle(): TextStyle = mutedTextStyle(V2PrimaryDarkCherry)

@Composable
public fun onPrimaryTextStyle(): TextStyle = mutedTextStyle(V2FontGraysLightModeColdLight)

@Composable
public fun surfaceTextStyle(): TextStyle =
    mutedTextStyle(V2FontGraysLightModeColdMediumAlt)

@Composable
public fun onSurfaceTextStyle(): TextStyle = mutedTextStyle(V2FontGraysLightModeColdDark)

/**
 * accentTextStyle gives Normal weight at the small size with lineSpacingSmall.
 */
@Composable
public fun brandTextStyle(): TextStyle = accentTextStyle(V2FontGraysLightModeColdLight)

@Composable
public fun secondaryBrandTextStyle(): TextStyle =
    accentTextStyle(V2FontGraysLightModeColdDark)

@Composable
public fun warningTextStyle(): TextStyle =
    accentTextStyle(V2PrimaryDarkCherry)

@Composable
public fun successTextStyle(): TextStyle = accentTextStyle(BackgroundAlternative)

/**
 * infoTextStyle gives Normal weight at extraSmallBodyTextSize with lineSpacingSmallAlt.
 */
@Composable
public fun neutralTextStyle(): TextStyle =
    infoTextStyle(V2FontGraysLightModeColdMediumAlt)

@Composable
public fun neutralVariantTextStyle(): TextStyle = infoTextStyle(V2FontGraysLightModeColdDark)

@Composable
public fun inverseTextStyle(): TextStyle = infoTextStyle(BackgroundAlternative)

/**
 * outlinedTextStyle calls colorTextStyle, so this style is Normal weight, whatever its name says.
 */
@Composable
public fun outlinedBoldTextStyle(): TextStyle =
    outlinedTextStyle(V2FontGraysLightModeColdLight)

@Composable
public fun outlinedDisabledTextStyle(): TextStyle =
    outlinedTextStyle(BackgroundAlternative)

/**
 * emphasisTextStyle calls resolveTextStyle, so this is Bold at bodyTextSizeAlt.
 */
@Composable
public fun tonalTextStyle(): TextStyle =
    emphasisTextStyle(V2FontGraysLightModeColdDark)

@Composable
public fun highlightDefaultTextStyle(): TextStyle = highlightTextStyle(BackgroundAlternative)

/**
 * linkTextStyle is Bold at the extra small size.
 */
@Composable
public fun linkOnSurfaceTextStyle(): TextStyle =
    linkTextStyle(V2FontGraysLightModeColdDark)

@Composable
public fun linkBoldTextStyle(): TextStyle = linkTextStyle(BackgroundAlternative)

/**
 * Alias for Bold weight. themedTextStyle, emphasisTextStyle, highlightTextStyle and linkTextStyle
 * call it, so a change here alters all four families of styles.
 */
@Composable
public fun resolveTextStyle(color: Color, fontSize: TextUnit, lineHeight: TextUnit): TextStyle =
    boldTextStyle(color, fontSize, lineHeight)

/**
 * Alias for Normal weight. mutedTextStyle, accentTextStyle, infoTextStyle and outlinedTextStyle
 * call it.
 */
@Composable
public fun colorTextStyle(color: Color, fontSize: TextUnit, lineHeight: TextUnit): TextStyle =
    regularTextStyle(color, fontSize, lineHeight)

@Composable
public fun emphasisTextStyle(color: Color): TextStyle =
    resolveTextStyle(color, bodyTextSizeAlt(), lineSpacingMediumDefault())

/**
 * Same size and spacing as highlightTextStyle; the only difference is Normal weight here and Bold
 * there.
 */
@Composable
public fun accentTextStyle(color: Color): TextStyle =
    colorTextStyle(color, smallBodyTextSizeOverride(), lineSpacingSmall())

@Composable
public fun highlightTextStyle(color: Color): TextStyle =
    resolveTextStyle(color, smallBodyTextSizeOverride(), lineSpacingSmall())

/**
 * Same size and spacing as linkTextStyle, but Normal weight instead of Bold.
 */
@Composable
public fun infoTextStyle(color: Color): TextStyle =
    colorTextStyle(color, extraSmallBodyTextSize(), lineSpacingSmallAlt())

@Composable
public fun linkTextStyle(color: Color): TextStyle =
    resolveTextStyle(color, extraSmallBodyTextSize(), lineSpacingSmallAlt())

@Composable
public fun outlinedTextStyle(color: Color): TextStyle =
    colorTextStyle(color, tinyBodyTextSize(), lineSpacingSmallCompact())

@Composable
public fun mediumTextStyle(color: Color, fontSize: TextUnit, lineHeight: TextUnit): TextStyle =
    createTextStyle(color, fontSize, lineHeight, FontWeight.Medium)

@Composable
public fun mediumButtonTextStyle(
    fontSize: TextUnit = smallBodyTextSizeOverride(),
    lineHeight: TextUnit = lineSpacingSmall()
): TextStyle = mediumTextStyle(V2AlertError, fontSize, lineHeight)

/**
 * Most named roles near the top of the file route through here. Changing its weight changes all of
 * them at once.
 */
@Composable
public fun regularTextStyle(color: Color, fontSize: TextUnit, lineHeight: TextUnit): TextStyle =
    createTextStyle(color, fontSize, lineHeight, FontWeight.Normal)

// --- Base text style factories ---

@Composable
public fun boldTextStyle(color: Color, fontSize: TextUnit, lineHeight: TextUnit): TextStyle =
    createTextStyle(color, fontSize, lineHeight, FontWeight.Bold)

/**
 * Bold, unlike the other link styles. Those use the extra small size, and this one defaults to the
 * small size.
 */
@Composable
public fun boldLinkTextStyle(
    fontSize: TextUnit = smallBodyTextSizeOverride(),
    lineHeight: TextUnit = lineSpacingSmall()
): TextStyle = boldTextStyle(GrayNeutral, fontSize, lineHeight)

@Composable
public fun boldTitleTextStyle(
    fontSize: TextUnit = smallBodyTextSizeOverride(),
    lineHeight: TextUnit = lineSpacingSmall()
): TextStyle = boldTextStyle(GrayLightColdMedium, fontSize, lineHeight)

@Composable
public fun boldSubtitleTextStyle(
    fontSize: TextUnit = smallBodyTextSizeOverride(),
    lineHeight: TextUnit = lineSpacingSmall()
): TextStyle = boldTextStyle(GrayLightColdMedium, fontSize, lineHeight)

@Composable
public fun boldCaptionTextStyle(
    fontSize: TextUnit = smallBodyTextSizeOverride(),
    lineHeight: TextUnit = lineSpacingSmall()
): TextStyle = boldTextStyle(BackgroundAlternative, fontSize, lineHeight)

/**
 * Every style in the file ends here, so family and padding are set in this one place; only color,
 * size, spacing and weight differ between callers.
 */
@Composable
public fun createTextStyle(
    color: Color,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    fontWeight: FontWeight
): TextStyle {
    val fontFamily = helveticaNeueFamily
    // includeFontPadding = true keeps the platform's extra font padding above and below the text,
    // so the vertical space taken differs from lineHeight alone; turning it off would shift the
    // layout of every style.
    return TextStyle(
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        lineHeight = lineHeight,
        platformStyle = PlatformTextStyle(includeFontPadding = true)
    )
}
