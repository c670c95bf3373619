/*
 * Defines coupon-related UI pieces for checkout as composable lambdas that callers slot into rows
 * or buttons. Some of them build on each other: summaryCuponIconRowComposable embeds
 * cuponAddIconComposable as its text content, so a change to one shows up in the other. The icons
 * all use the same drawable at 24 by 24, so they line up with each other.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources2.DimenResIds
import app.resources2.DrawableIds
import app.resources2.StringResources
import com.norvilio.reg.spid35app.style.uicomponent.compose.AppSpacing
import com.norvilio.reg.spid35app.style.uicomponent.compose.IconComposable
import com.norvilio.reg.spid35app.style.uicomponent.compose.LabelledButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.TextStyles
import com.norvilio.reg.spid35app.style.uicomponent.compose.ThemeColors
import com.norvilio.reg.spid35app.style.uicomponent.compose.TitleText

object CouponComposables {
    /**
     * Color.Unspecified turns off tinting, so the drawable keeps its own colours instead of taking
     * the surrounding content colour.
     */
    val cuponIconComposable: @Composable () -> Unit = {
        Icon(
            painterResource(id = DrawableIds.ic_cupon), contentDescription = "",
            modifier = Modifier
                .width(AppSpacing.marginSize24)
                .height(AppSpacing.marginSize24), tint = Color.Unspecified
        )
    }
    /**
     * Its body is the same as cuponIconComposable's, so both render the same icon at the same
     * size.
     */
    val cuponIconAltComposable: @Composable () -> Unit = {
        Icon(
            painterResource(id = DrawableIds.ic_cupon), contentDescription = "",
            modifier = Modifier
                .width(AppSpacing.marginSize24)
                .height(AppSpacing.marginSize24), tint = Color.Unspecified
        )
    }

    /**
     * Gray title text, needed in RowScope because summaryCuponIconRowComposable passes it as
     * IconComposable content; restyling it also changes that row.
     */
    val cuponAddIconComposable: @Composable RowScope.() -> Unit = {
        TitleText(text = stringResource(id = StringResources.cupon_add), textColor = ThemeColors.GrayColdLight)
    }
    /**
     * isEnabled is fixed to true, so the button is always enabled. Every size comes from a
     * dimension resource: the label uses margin_14 converted to a text size through
     * AppSpacing.textSizeFromDimen, and the minimum size is margin_80 wide by margin_32 high.
     */
    val applyCuponButtonComposable: @Composable () -> Unit = {
        LabelledButton(
            textLabel = stringResource(id = StringResources.cupon_apply),
            modifier = Modifier.padding(end = dimensionResource(id = DimenResIds.margin_8)),
            isEnabled = true,
            isEndButton = true,
            labelTextSize = AppSpacing.textSizeFromDimen(DimenResIds.margin_14),
            minHeight = dimensionResource(id = DimenResIds.margin_32),
            minWidth = dimensionResource(id = DimenResIds.margin_80),
            leftRightPadding = dimensionResource(id = DimenResIds.margin_15),
            topBottomPadding = dimensionResource(id = DimenResIds.margin_2),
            spinningSize = dimensionResource(id = DimenResIds.margin_8)
        ) {}
    }
    /**
     * Pairs the coupon drawable with the gray add label through IconComposable, using the same 24
     * by 24 size as the standalone coupon icons.
     */
    val summaryCuponIconRowComposable: @Composable RowScope.() -> Unit = {
        IconComposable(
            content = cuponAddIconComposable,
            iconResource = DrawableIds.ic_cupon,
            iconWidth = AppSpacing.marginSize24,
            iconHeight = AppSpacing.marginSize24
        )
    }
    /**
     * Uses the same action text style as the change label in CheckoutSummaryComposables, so the
     * two row actions look alike.
     */
    val summaryAddRowComposable: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = StringResources.add), style = TextStyles.actionTextStyle())
    }
}
