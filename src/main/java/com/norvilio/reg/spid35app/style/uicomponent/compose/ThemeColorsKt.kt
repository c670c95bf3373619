/*
 * Exposes named colors as read-only composable properties. Each getter resolves one ColorResources
 * entry through colorResource every time it is read. Because the getters are composable, they can
 * only be read during composition. The color comes from the resources of the current context, so
 * it follows a configuration change such as a theme switch.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import app.resources2.ColorResources

val GrayColdLight
    @Composable
    get() = colorResource(ColorResources.gray_cold_light)

/**
 * DropdownItemContent uses this as the label color of an unselected entry.
 */
val GrayLightColdMedium
    @Composable
    get() = colorResource(ColorResources.gray_light_cold_medium)

val V2UiGraysUiGray
    @Composable
    get() = colorResource(ColorResources.v2_ui_grays_ui_gray)

/**
 * Reads the same resource as GrayColdLight, so the two always return an identical color.
 */
val GrayColdLightAlt
    @Composable
    get() = colorResource(ColorResources.gray_cold_light)

val V2AlertErrorLight
    @Composable
    get() = colorResource(ColorResources.v2_alert_error_light)

val V2AlertWarning
    @Composable
    get() = colorResource(ColorResources.v2_alert_warning)

val BackgroundAlternative
    @Composable
    get() = colorResource(ColorResources.background_alternative)

val AlertConnection
    @Composable
    get() = colorResource(ColorResources.alert_connection)

val AlertErrorLight
    @Composable
    get() = colorResource(ColorResources.alert_error_light)

val V2AlertError
    @Composable
    get() = colorResource(ColorResources.v2_alert_error)

val AlertInfo
    @Composable
    get() = colorResource(ColorResources.alert_info)

val AlertInfoLight
    @Composable
    get() = colorResource(ColorResources.alert_info_light)

val V2BackgroundLightModeLight
    @Composable
    get() = colorResource(ColorResources.v2_background_light_mode_light)

val Black
    @Composable
    get() = colorResource(ColorResources.black)

val V2FontGraysLightModeColdMedium
    @Composable
    get() = colorResource(ColorResources.v2_font_grays_light_mode_cold_medium)

val V2BackgroundDarkModeDark
    @Composable
    get() = colorResource(ColorResources.v2_background_dark_mode_dark)

/**
 * DropdownItemContent draws the selected entry's label in this color.
 */
val V2PrimaryDarkCherry
    @Composable
    get() = colorResource(ColorResources.v2_primary_dark_cherry)

val DarkGreen
    @Composable
    get() = colorResource(ColorResources.dark_green)

/**
 * DropdownMenuContent paints the background of the checked row with this color.
 */
val V2FontGraysDarkModeColdMedium
    @Composable
    get() = colorResource(ColorResources.v2_font_grays_dark_mode_cold_medium)

val BottomSheetDialogBackground
    @Composable
    get() = colorResource(ColorResources.bottom_sheet_dialog_background)

val V2PrimaryDarkLavender
    @Composable
    get() = colorResource(ColorResources.v2_primary_dark_lavender)

/**
 * Reads gray_dark, the same resource as GrayDark, so changing that resource changes both
 * properties.
 */
val GrayDarkAlt
    @Composable
    get() = colorResource(ColorResources.gray_dark)

val V2FontGraysLightModeColdLight
    @Composable
    get() = colorResource(ColorResources.v2_font_grays_light_mode_cold_light)

/**
 * Reads the same resource as V2FontGraysLightModeColdMedium, so both return one color.
 */
val V2FontGraysLightModeColdMediumAlt
    @Composable
    get() = colorResource(ColorResources.v2_font_grays_light_mode_cold_medium)

val V2FontGraysLightModeColdDark
    @Composable
    get() = colorResource(ColorResources.v2_font_grays_light_mode_cold_dark)

val FlagCardGray
    @Composable
    get() = colorResource(ColorResources.flag_card_gray)

val GrayNeutral
    @Composable
    get() = colorResource(ColorResources.gray_neutral)

val GreenLeafLight
    @Composable
    get() = colorResource(ColorResources.green_leaf_light)

/**
 * Reads the same resource as V2UiGraysUiGray, so both return one color.
 */
val V2UiGraysUiGrayAlt
    @Composable
    get() = colorResource(ColorResources.v2_ui_grays_ui_gray)

val LineLightGray
    @Composable
    get() = colorResource(ColorResources.line_light_gray)

val AlertErrorCheckout
    @Composable
    get() = colorResource(ColorResources.alert_error_checkout)

val Primary
    @Composable
    get() = colorResource(ColorResources.primary)

/**
 * Shares its resource with GrayDarkAlt.
 */
val GrayDark
    @Composable
    get() = colorResource(ColorResources.gray_dark)
