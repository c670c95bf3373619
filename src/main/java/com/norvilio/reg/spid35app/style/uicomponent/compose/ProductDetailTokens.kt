package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.R

// Values and widgets of the product detail screen, on the app's spacing, colours and font.

/** A dimension resource read as a text size. */
@Composable
fun textUnitResource(@DimenRes id: Int): TextUnit =
    with(LocalDensity.current) { dimensionResource(id).toSp() }

/** Background of sheets and cards. */
@Composable
fun backgroundColor(): Color = Color.White

/** Space between the image pager and the brand line. */
@Composable
fun brandTopSpacing(): Dp = marginSize16()

@Composable
fun smallCornerRadius(): Dp = 4.dp

@Composable
fun pagerIndicatorTextStyle(): TextStyle =
    regularTextStyle(primaryTextColor(), extraSmallBodyTextSize(), lineSpacingSmall())

@Composable
fun tagTextStyle(fontSize: TextUnit = 12.sp): TextStyle =
    regularTextStyle(Color.White, fontSize, fontSize).copy(fontWeight = FontWeight.Bold)

@Composable
fun selectedTagTextStyle(fontSize: TextUnit = 12.sp): TextStyle =
    regularTextStyle(primaryTextColor(), fontSize, fontSize).copy(fontWeight = FontWeight.Bold)

@Composable
fun outOfStockBadgeColor(): Color = GrayDark

/** Text of the availability card under the quantity buttons. */
@Composable
fun alertCardTextStyle(): TextStyle = alertTextStyle(smallBodyTextSize())

/**
 * A card over the top of the screen with the cart-not-available notice; its close icon calls
 * [onDismiss].
 */
@Composable
fun DismissibleBanner(visible: Boolean, modifier: Modifier = Modifier, onDismiss: () -> Unit) {
    AnimatedVisibility(visible = visible, modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(alertMessageColor(), RoundedCornerShape(marginSize8()))
                .padding(marginSize12()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.pdp_cart_unavailable_banner),
                modifier = Modifier.weight(1f),
                style = alertTextStyle(smallBodyTextSize())
            )
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier.size(marginSize24()).clickable { onDismiss() }
            )
        }
    }
}

/** The content of a snackbar: an icon and one line of text on the dark alert background. */
@Composable
fun SnackbarMessage(text: String, @DrawableRes iconRes: Int) {
    Row(
        modifier = Modifier
            .padding(marginSize16())
            .fillMaxWidth()
            .background(alertMessageColor(), RoundedCornerShape(marginSize8()))
            .padding(marginSize12()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(marginSize24())
        )
        HorizontalSpacer(marginSize8())
        Text(text = text, style = alertTextStyle(smallBodyTextSize()))
    }
}
