/*
 * Holds checkout UI pieces as composable lambda values in one object, so callers can hand them to
 * slots such as Box content, AnimatedVisibility, cards, navigation destinations and list items.
 * Each value is built once when the object is first used, so every caller gets the same lambda
 * instance. The receiver type of each lambda decides where it fits: BoxScope for Box slots,
 * AnimatedVisibilityScope for animated blocks, NavBackStackEntry for a graph destination, Any for
 * list rows. Resource strings are read through stringResource during composition, so they follow
 * the current configuration.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.resources2.DrawableIds
import app.resources2.StringResources
import com.norvilio.reg.spid35app.style.uicomponent.compose.*

object CheckoutComposables {

    val checkoutScreenContent: @Composable BoxScope.() -> Unit = {

    }

    val navGraphContent: @Composable (NavBackStackEntry) -> Unit = {
        Box(

        ) {

        }
    }

    // Runs inside an AnimatedVisibility block, so the alert appears and disappears with that
    // block's transition; the top padding spaces it from the content above.
    val deliveryTimeSavedContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        DarkAlertMessage(
            message = stringResource(StringResources.delivery_time_change_saved),
            modifier = Modifier
                .padding(top = marginSize16()),
            iconId = DrawableIds.ic_exclamation_circle_red,
            backgroundColor = getGreenLeafLight(),
            style = boldCaptionTextStyle(
                bodyTextSize()
            )
        )
    }

    val changeActionContent: @Composable BoxScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.change),
            style = hintTextStyle()
        )
    }

    val emptyContent: @Composable () -> Unit = {

    }

    val anotherPersonContent: @Composable BoxScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.another_person),
            style = hintTextStyle()
        )
    }

    val addPaymentContent: @Composable BoxScope.() -> Unit = {
        DescriptionText(
            text = stringResource(StringResources.add_payment_method),
            color = getGrayColdLight()
        )
    }

    val spidCardContent: @Composable BoxScope.() -> Unit = {

    }

    // Draws a fixed 50 by 7 dp light gray card whose body is spidCardContent, so the card shows
    // only its own shape and color.
    val centeredDividerContent: @Composable BoxScope.() -> Unit = {
        card(
            modifier = Modifier
                .height(7.dp)
                .width(50.dp),
            color = Color.LightGray,
            content = spidCardContent
        )
    }

    val couponTitleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(StringResources.cupon_title),
            style = subtitleTextStyle()
        )
    }

    // This label is a literal rather than a string resource, so it does not change with the
    // locale.
    val totalDiscountsContent: @Composable () -> Unit = {
        Text(
            text = "Total descuentos:",
            style = titleTextStyle()
        )
    }

    // The leading space in the literal separates this text from whatever is placed before it.
    val distanceContent: @Composable BoxScope.() -> Unit = {
        DescriptionText(
            text = " a 2 Km de distancia"
        )
    }

    // The parameter is typed Any so the lambda fits a generic item slot; anything other than a
    // CheckoutItem makes the cast throw ClassCastException. The item's address goes into the
    // period argument.
    val itemContent: @Composable (Any) -> Unit = { tag ->
        val item = tag as CheckoutItem
        showProductCard(
            name = item.name,
            period = item.address,
            icon = item.icon
        )
    }
}
