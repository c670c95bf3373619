/*
 * Turns named dimension resources into Compose text sizes (TextUnit) and spacings (Dp) so that
 * layouts take values from resources instead of literals. Each text helper reads the resource as
 * Dp with dimensionResource, takes its raw number and reuses it as sp. Each margin helper returns
 * the Dp unchanged. Only textSize13 and marginSize27 return fixed literals, and mapLevelToSize
 * returns a plain Int. Every function marked @Composable must be called during composition,
 * because dimensionResource reads the current resources from there.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.DimenResIds

/**
 * Resolves any dimension id the caller passes in against the current configuration. A dimension
 * that reads 18dp becomes 18.sp, and an id with no resource fails at the resources lookup.
 */
@Composable
fun textSizeForToken(dimenResId: Int): TextUnit {
    return dimensionResource(dimenResId).value.sp
}

@Composable
fun bodyTextSize(): TextUnit {
    return dimensionResource(DimenResIds.font_size_body).value.sp
}

@Composable
fun lineSpacingMedium(): TextUnit {
    return dimensionResource(DimenResIds.font_line_space_medium).value.sp
}

@Composable
fun titleTextSize(): TextUnit {
    return dimensionResource(DimenResIds.font_size_title).value.sp
}

@Composable
fun smallBodyTextSize(): TextUnit {
    return dimensionResource(DimenResIds.font_size_body_s).value.sp
}

/**
 * Returns plain integers with no unit. Levels 0, 1 and 2 give 16, 20 and 24, and every other
 * value, such as -1 or 7, falls through to 32.
 */
fun mapLevelToSize(level: Int): Int {
    return when (level) {
        0 -> 16
        1 -> 20
        2 -> 24
        else -> 32
    }
}

/**
 * Levels 0 to 2 each pick their own line-spacing resource, and any other level, including
 * negatives, uses the level-3 resource. Call it with the same level as accessibleTextSize so that
 * the line height matches the text size.
 */
@Composable
fun accessibleLineSpacing(accessibilityLevel: Int): TextUnit {
    return when (accessibilityLevel) {
        0 -> dimensionResource(DimenResIds.font_line_accessibility_0).value.sp
        1 -> dimensionResource(DimenResIds.font_line_accessibility_1).value.sp
        2 -> dimensionResource(DimenResIds.font_line_accessibility_2).value.sp
        else -> dimensionResource(DimenResIds.font_line_accessibility_3).value.sp
    }
}

/**
 * Uses the same level mapping as accessibleLineSpacing. For example, level 5 resolves
 * font_size_accessibility_3.
 */
@Composable
fun accessibleTextSize(accessibilityLevel: Int): TextUnit {
    return when (accessibilityLevel) {
        0 -> dimensionResource(DimenResIds.font_size_accessibility_0).value.sp
        1 -> dimensionResource(DimenResIds.font_size_accessibility_1).value.sp
        2 -> dimensionResource(DimenResIds.font_size_accessibility_2).value.sp
        else -> dimensionResource(DimenResIds.font_size_accessibility_3).value.sp
    }
}

/**
 * Reads the same resource as lineSpacingMedium, so both always return equal values for a given
 * configuration.
 */
@Composable
fun lineSpacingMediumDefault(): TextUnit {
    return dimensionResource(DimenResIds.font_line_space_medium).value.sp
}

@Composable
fun lineSpacingSmall(): TextUnit {
    return dimensionResource(DimenResIds.font_line_space_small).value.sp
}

/**
 * Returns the same value as smallBodyTextSize, and bodyTextSizeAlt mirrors bodyTextSize in the
 * same way.
 */
@Composable
fun smallBodyTextSizeOverride(): TextUnit {
    return dimensionResource(DimenResIds.font_size_body_s).value.sp
}

@Composable
fun bodyTextSizeAlt(): TextUnit {
    return dimensionResource(DimenResIds.font_size_body).value.sp
}

/**
 * Returns the same value as lineSpacingSmall, and so does lineSpacingSmallCompact.
 */
@Composable
fun lineSpacingSmallAlt(): TextUnit {
    return dimensionResource(DimenResIds.font_line_space_small).value.sp
}

@Composable
fun extraSmallBodyTextSize(): TextUnit {
    return dimensionResource(DimenResIds.font_size_body_xs).value.sp
}

@Composable
fun lineSpacingSmallCompact(): TextUnit {
    return dimensionResource(DimenResIds.font_line_space_small).value.sp
}

@Composable
fun tinyBodyTextSize(): TextUnit {
    return dimensionResource(DimenResIds.font_size_body_xxs).value.sp
}

/**
 * Returns a Dp, not a TextUnit, so it goes into padding or spacing parameters rather than text
 * styles.
 */
@Composable
fun noMargin(): Dp {
    return dimensionResource(DimenResIds.no_margin)
}

@Composable
fun marginSize10(): Dp {
    return dimensionResource(DimenResIds.margin_10)
}
@Composable
fun marginSize2(): Dp {
    return dimensionResource(DimenResIds.margin_2)
}

@Composable
fun marginSize48(): Dp {
    return dimensionResource(DimenResIds.margin_48)
}

@Composable
fun tinyBodyTextSizeAlt(): TextUnit {
    return dimensionResource(DimenResIds.font_size_body_xxs).value.sp
}

@Composable
fun marginSize12(): Dp {
    return dimensionResource(DimenResIds.margin_12)
}

@Composable
fun extraSmallBodyTextSizeAlt(): TextUnit {
    return dimensionResource(DimenResIds.font_size_body_xs).value.sp
}

/**
 * Returns a fixed 13.sp that does not change with resource qualifiers, unlike the resource-backed
 * sizes.
 */
@Composable
fun textSize13(): TextUnit {
    return 13.sp
}

@Composable
fun marginSize14(): Dp {
    return dimensionResource(DimenResIds.margin_14)
}

@Composable
fun marginSize16(): Dp {
    return dimensionResource(DimenResIds.margin_16)
}

@Composable
fun marginSize5(): Dp {
    return dimensionResource(DimenResIds.margin_5)
}
@Composable
fun marginSize8(): Dp {
    return dimensionResource(DimenResIds.margin_8)
}

@Composable
fun marginSize20(): Dp {
    return dimensionResource(DimenResIds.margin_20)
}
@Composable
fun marginSize22(): Dp {
    return dimensionResource(DimenResIds.margin_22)
}
@Composable
fun marginSize24(): Dp {
    return dimensionResource(DimenResIds.margin_24)
}
@Composable
fun marginSize46(): Dp {
    return dimensionResource(DimenResIds.margin_46)
}

@Composable
fun marginSize17(): Dp {
    return dimensionResource(DimenResIds.margin_17)
}
/**
 * Returns a fixed 27.dp literal, so this margin does not change with resource qualifiers the way
 * the other margins can.
 */
@Composable
fun marginSize27(): Dp {
    return 27.dp
}

@Composable
fun marginSize30(): Dp {
    return dimensionResource(DimenResIds.margin_30)
}
@Composable
fun marginSize32(): Dp {
    return dimensionResource(DimenResIds.margin_32)
}
@Composable
fun marginSize35(): Dp {
    return dimensionResource(DimenResIds.margin_35)
}

@Composable
fun marginSize37(): Dp {
    return dimensionResource(DimenResIds.margin_37)
}

@Composable
fun marginSize70(): Dp {
    return dimensionResource(DimenResIds.margin_70)
}
@Composable
fun marginSize80(): Dp {
    return dimensionResource(DimenResIds.margin_80)
}
/**
 * Like the other margin helpers, passes the resolved Dp through without converting it.
 */
@Composable
fun marginSize50(): Dp {
    return dimensionResource(DimenResIds.margin_50)
}
