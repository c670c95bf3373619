/*
 * Builds one product tile for a product listing grid in Jetpack Compose. ProductListItem places an
 * image section with badges, a details column and action buttons inside a fixed-width Box, then
 * lays an availability alert over its bottom edge. When the product's view type is NoQuantity, the
 * image turns grey, an out-of-stock badge appears, and prices and the offer badge get zero alpha,
 * so they keep their layout space. A threshold-based discount check and the first calculated
 * promotion decide whether the offer badge and the struck-through list price show. UnitPriceLabel
 * turns a PriceDisplay result into which of its two price texts are visible.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.cart.LimitReason
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import app.extensions.capitalize
import app.validation.PriceFormatter
import pricing.PriceDisplay
import pricing.PriceUtils
import pricing.QuantityState
import app.pricing.hasDiscount
import resources.R

/**
 * Displays the product details: brand, name, unit price, offer badge and prices.
 *
 * @param productModel The product model providing the data for display.
 * @param priceFormatter The price formatter for formatting prices.
 * @param isDisabled Flag indicating whether the product is disabled.
 * @param threshold Threshold used to decide whether the product is discounted.
 * @param showClarifications Flag indicating whether the card clarifications text is shown.
 */
@Composable
fun ProductDetailsCard(
    productModel: ProductModel,
    priceFormatter: PriceFormatter,
    isDisabled: Boolean,
    threshold: Float,
    showClarifications: Boolean
) {
    // offerMessage starts as the generic offer string and is replaced only when the product has at
    // least one calculated promotion.
    val offerMessageText = stringResource(R.string.offer)
    var offerMessage = offerMessageText
    var offerHasCards = false
    var showClarificationsIcon = false
    // isDiscounted is computed once from price, listPrice and threshold. A promotion can switch
    // showOffer on but never isDiscounted, so a promoted product without enough price drop shows
    // the badge but no struck-through list price.
    val isDiscounted = PriceUtils.shouldShowDiscount(productModel.price, productModel.listPrice, discountRatio = threshold)
    var showOffer = isDiscounted

    // Only the first promotion is read. A null or empty list leaves the badge text generic and
    // lets isDiscounted alone decide whether the badge shows.
    productModel.calculatedPromotions?.let { promotions ->
        if (promotions.isNotEmpty()) {
            // The clarification text becomes visible only when the caller enables it and
            // hasDiscount() is false for this product.
            showClarificationsIcon = showClarifications && !productModel.hasDiscount()
            offerHasCards = promotions[0].cards.isNotEmpty()
            // A promotion of type "offer" uses the generic string. Any other type shows the
            // promotion's own text, or an empty badge when that text is null.
            if (promotions[0].type == "offer") {
                offerMessage = stringResource(R.string.offer)
            } else {
                offerMessage = promotions[0].text ?: ""
            }
            showOffer = true
        }
    }

    Column(horizontalAlignment = Alignment.Start) {
        VerticalSpacer(dimensionResource(R.dimen.margin_4))
        Text(
            text = productModel.brand,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = brandTextStyle()
        )
        // Putting the name in a fixed-height Box gives one-line and two-line names the same
        // vertical space, so the rows below line up across tiles.
        Box(modifier = Modifier.height(dimensionResource(R.dimen.margin_36))) {
            Text(
                text = productModel.name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = productNameTextStyle()
            )
        }
        UnitPriceLabel(
            productModel = productModel,
            priceFormatter = priceFormatter
        )
        VerticalSpacer(dimensionResource(R.dimen.margin_3))
        // The badge is always composed. Alpha 0 hides it when there is no offer or the product is
        // disabled while keeping its slot, and selected reflects whether the first promotion
        // carries cards.
        BadgeText(
            text = offerMessage,
            modifier = Modifier.alpha(if (showOffer && !isDisabled) 1f else 0f),
            selected = offerHasCards
        )
        // The list price shows only for the threshold discount, independent of any promotion.
        PriceRow(
            price = productModel.price,
            listPrice = productModel.listPrice,
            priceFormatter = priceFormatter,
            isDisabled = isDisabled,
            showListPrice = isDiscounted
        )

        // With showClarifications false the text is not composed and its space collapses. With it
        // true but the icon flag false, alpha 0 keeps the space reserved.
        if (showClarifications) {
            Text(
                text = stringResource(R.string.card_clarifications),
                modifier = Modifier.alpha(if (showClarificationsIcon && !isDisabled) 1f else 0f),
                style = clarificationTextStyle(textSizeForToken(R.dimen.margin_8))
            )
        }
    }
}

/**
 * Wraps AlertMessage with fixed text size, paddings, corner radius and background, so callers only
 * supply the text and modifier.
 */
@Composable
fun ProductCaption(
    text: String,
    modifier: Modifier = Modifier,
) {
    AlertMessage(
        text = text,
        modifier = modifier,
        textStyle = alertTextStyle(textSizeForToken(R.dimen.margin_11)),
        paddingHorizontal = dimensionResource(R.dimen.margin_18),
        paddingVertical = dimensionResource(R.dimen.margin_3),
        roundedCornerSize = dimensionResource(R.dimen.margin_8),
        backgroundColor = alertMessageColor()
    )
}

/**
 * Composes nothing when productViewType is null. Otherwise it fades a caption in or out depending
 * on whether alertCardLaunchedEffectKey differs from LimitReason.OTHER.
 */
@Composable
fun PlpAvailabilityAlertCard(
    productModel: ProductModel,
    transformedQuantity: String,
    modifier: Modifier = Modifier,
) {
    productModel.productViewType?.let { productViewType ->
        val message = remember { mutableStateOf("") }
        val maximumReached = stringResource(R.string.maximum_reached)
        // The singular resource is chosen only when alertCardMessageQuantity is exactly 1. Every
        // other value, including 0, uses the general one.
        val availableQuantity =
            stringResource(if (productModel.alertCardMessageQuantity == 1)
                R.string.available_quantity_unique else R.string.available_quantity
            )
        // Fills the chosen resource with transformedQuantity through String.format.
        val formattedMessage = String.format(availableQuantity, transformedQuantity)
        val alertCardLaunchedEffectKey = productModel.alertCardLaunchedEffectKey
        // The effect restarts only when the key changes, so the message is recomputed on key
        // changes and not on every recomposition.
        LaunchedEffect(alertCardLaunchedEffectKey) {
            if(alertCardLaunchedEffectKey != LimitReason.OTHER){
                // A CartLimit view type shows the maximum-reached text. Any other view type shows
                // the available-quantity text.
                message.value = if (productViewType is QuantityState.CartLimit) {
                    maximumReached
                } else {
                    formattedMessage
                }
            }
        }
        // Visibility uses the same comparison as the effect, with 300 ms fades in both directions.
        AnimatedVisibility(modifier = modifier,
            visible = (alertCardLaunchedEffectKey != LimitReason.OTHER),
            enter = fadeIn(animationSpec = tween(durationMillis = 300)),
            exit = fadeOut(animationSpec = tween(durationMillis = 300))
        ) {
            ProductCaption(
                text = message.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(R.dimen.margin_44))
            )
        }
    }
}

/**
 * Draws a drawable at the fixed margin_32 size with an empty content description.
 */
@Composable
fun BadgeIcon(
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier
) {
    Image(
        painter = painterResource(iconRes),
        contentDescription = "",
        modifier = modifier.size(dimensionResource(R.dimen.margin_32))
    )
}


@Composable
fun PriceRow(
    price: Float,
    listPrice: Float,
    priceFormatter: PriceFormatter,
    isDisabled: Boolean,
    showListPrice: Boolean = false
) {
    // The country ISO string from resources goes to the formatter for both prices.
    val country = stringResource(id = R.string.country_iso)

    Row(verticalAlignment = Alignment.CenterVertically) {
        // When shown, the struck-through list price comes before the current price, separated by a
        // margin_4 spacer.
        if (showListPrice) {
            Text(
                text = priceFormatter.format(listPrice, country),
                modifier = Modifier.alpha(if (isDisabled) 0f else 1f),
                textDecoration = TextDecoration.LineThrough,
                style = secondaryPriceTextStyle().copy(fontSize = textSizeForToken(R.dimen.margin_11))
            )
            HorizontalSpacer(dimensionResource(R.dimen.margin_4))
        }
        Text(
            text = priceFormatter.format(price, country),
            modifier = Modifier.alpha(if (isDisabled) 0f else 1f),
            style = priceTextStyle()
        )
    }
}

/**
 * Shows the first product image in a rounded, elevated card, with optional badges over its
 * bottom-left corner and an out-of-stock badge at its top-right.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ProductImageSection(productModel: ProductModel) {
    // Greyscale the image when the product has no quantity available
    val colorFilter = if (productModel.productViewType is QuantityState.NoQuantity) {
        ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
    } else {
        null
    }
    Box {
        Card(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.margin_8)),
            shape = RoundedCornerShape(dimensionResource(R.dimen.margin_14)),
            elevation = dimensionResource(R.dimen.margin_2),
        ) {
            GlideImage(
                model = productModel.images.firstOrNull(),
                contentDescription = "",
                modifier = Modifier.size(dimensionResource(R.dimen.margin_140)),
                colorFilter = colorFilter
            )
        }
        productModel.badges?.let {
            // Comparing with == true treats a null flag the same as false.
            if (it.bestPrice == true) {
                BadgeIcon(
                    R.drawable.minimalprice,
                    Modifier
                        .align(Alignment.BottomStart)
                        .padding(
                            start = dimensionResource(R.dimen.margin_8),
                            bottom = dimensionResource(R.dimen.margin_4)
                        )
                )
            }
            if (it.carefulPrices == true) {
                // Stacked above the best price badge when both are shown
                BadgeIcon(
                    R.drawable.ic_careful_prices,
                    Modifier
                        .align(Alignment.BottomStart)
                        .padding(
                            start = dimensionResource(R.dimen.margin_8),
                            bottom = dimensionResource(
                                if (it.bestPrice == true) R.dimen.margin_44 else R.dimen.margin_4
                            )
                        )
                )
            }
        }
        // The same NoQuantity check that greys the image also adds the out-of-stock badge.
        if (productModel.productViewType is QuantityState.NoQuantity) {
            OutOfStockBadge(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = dimensionResource(R.dimen.margin_8))
            )
        }
    }
}

@Composable
fun ProductListItem(
    productModel: ProductModel,
    priceFormatter: PriceFormatter,
    threshold: Float,
    showAll: Boolean,
    modifier: Modifier = Modifier,
    imageWidth: Dp = dimensionResource(R.dimen.margin_140),
    onAddItem: () -> Unit,
    onDeleteItem: () -> Unit,
    onSimilarProductsClicked: () -> Unit
) {
    // Clamps the quantity to at least 1 for the label. For example, 0 becomes 1 and 3 stays 3.
    val quantity = if (productModel.quantity >= 1) productModel.quantity else 1
    // A missing unit multiplier is passed as 0.0 and a missing unit as an empty string. omitUnit
    // keeps the unit out of this text, and the next step may add it back.
    val quantityValue =
        PriceUtils.formatMeasurement(
            quantity = quantity,
            unitWeight = productModel.itemsUnitMultiplier?.toDouble() ?: 0.0,
            measurementUnitUn = productModel.itemsMeasurementUnit ?: "",
            omitUnit = true
        )
    // Only the unit "kg" is appended to the button label, after capitalize(). Any other unit, or
    // none, adds nothing.
    val measurementUnit = if ((productModel.itemsMeasurementUnit ?: "") == "kg") {
        productModel.itemsMeasurementUnit ?: ""
    } else {
        ""
    }

    // The tile width defaults to margin_140, the same size ProductImageSection gives the image.
    Box(
        modifier = modifier.width(imageWidth)
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            // Image section with badges
            ProductImageSection(productModel)

            // Product details section
            val isDisable =  (productModel.productViewType is QuantityState.NoQuantity)
            // The product counts as disabled exactly when its view type is NoQuantity. The details
            // card then hides its prices and badge.
            ProductDetailsCard(
                productModel = productModel,
                priceFormatter = priceFormatter,
                isDisabled = isDisable,
                threshold = threshold,
                showClarifications = showAll
            )

            // Action buttons
            val quantityText = quantityValue + measurementUnit.capitalize()
            VerticalSpacer(dimensionResource(R.dimen.margin_4))
            // The !! requires a non-null productViewType and throws a NullPointerException
            // otherwise. PlpAvailabilityAlertCard, by contrast, simply skips composing for null.
            ProductActions(
                productViewType = productModel.productViewType!!,
                buttonText = quantityText,
                onAddItem = onAddItem,
                onDeleteItem = onDeleteItem,
                onSimilarProductsClicked = onSimilarProductsClicked
            )
        }
        // Because it is composed after the Column in the same Box, the alert draws on top of the
        // tile's lower part. It receives the quantity text without the unit.
        PlpAvailabilityAlertCard(
            productModel = productModel,
            transformedQuantity = quantityValue,
            modifier = Modifier.align(Alignment.BottomStart)
        )
    }
}

/**
 * Displays the unit price and price per measurement unit (PPUM) for a product.
 *
 * @param productModel The product whose price data to render.
 * @param priceFormatter Formatter used to convert numeric prices to display strings.
 *
 * @see PriceUtils.buildPriceDisplay
 * @see PriceDisplay
 */
@Composable
fun UnitPriceLabel(
    productModel: ProductModel,
    priceFormatter: PriceFormatter,
) {
    // The country ISO string and LocalContext are passed to PriceUtils.buildPriceDisplay, which
    // chooses the display case from the product's measurement data.
    val country = stringResource(id = R.string.country_iso)
    val priceDisplay = PriceUtils.buildPriceDisplay(
        ppum = productModel.skuDataMeasurementUnitUn,
        pum = productModel.itemsMeasurementUnit,
        discountPerUnitMeasurementValue = productModel.itemsUnitMultiplier,
        priceFormatter = priceFormatter,
        salePrice = productModel.pricePerMeasurementUnit?.toFloat(),
        country = country,
        context = LocalContext.current,
        checkoutLabelResId = R.string.price_per_measurement,
        ppumLabel = productModel.displayPpumUnit
    )

    // Each of these four values is assigned exactly once in every branch of the when below, so all
    // four branches must keep setting all of them.
    val  displayInfoSaleUnitPrice: String
    val  displayInfoPpumPrice: String
    val  displayInfoPpumVisible: Boolean
    val  displayInfoSaleUnitVisible: Boolean
    // ShowBoth makes both texts visible, ShowSaleUnit only the sale-unit price, ShowPpum only the
    // ppum price, and Hidden neither. A hidden value is set to an empty string.
    when (priceDisplay) {
        is PriceDisplay.ShowBoth -> {
            displayInfoSaleUnitPrice = priceDisplay.saleUnit
            displayInfoPpumPrice = priceDisplay.ppum
            displayInfoPpumVisible = true
            displayInfoSaleUnitVisible = true
        }
        is PriceDisplay.ShowSaleUnit -> {
            displayInfoSaleUnitPrice = priceDisplay.saleUnit
            displayInfoPpumPrice = ""
            displayInfoPpumVisible = false
            displayInfoSaleUnitVisible = true
        }
        is PriceDisplay.Hidden -> {
            displayInfoSaleUnitPrice = ""
            displayInfoPpumPrice = ""
            displayInfoPpumVisible = false
            displayInfoSaleUnitVisible = false
        }
        is PriceDisplay.ShowPpum -> {
            displayInfoSaleUnitPrice = ""
            displayInfoPpumPrice = priceDisplay.ppum
            displayInfoPpumVisible = true
            displayInfoSaleUnitVisible = false
        }
    }
    Row {
        // The ppum text and its spacer are composed only when visible, so their width collapses
        // otherwise.
        if(displayInfoPpumVisible){
            Text(displayInfoPpumPrice, style = ppumTextStyle())
            HorizontalSpacer(dimensionResource(R.dimen.margin_8))
        }
        // The sale-unit text is always composed and hidden through alpha, so the row keeps one
        // line of height even in the Hidden case.
        Text(
            text = displayInfoSaleUnitPrice,
            modifier = Modifier.alpha(if (displayInfoSaleUnitVisible) 1f else 0f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = secondaryPriceTextStyle()
        )
    }

}
