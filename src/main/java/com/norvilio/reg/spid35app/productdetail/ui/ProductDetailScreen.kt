/*
 * Renders the product detail page with Jetpack Compose, along with the small composables the page
 * is built from. ProductDetailScreen gets a ProductDetailViewModel from the given factory and
 * observes its LiveData streams as Compose state. It sends every user action back to the view
 * model as a ProductIntent value, and the state the view model publishes decides which one-shot
 * effects, dialogs and overlays appear. The page body is an image pager, brand, price and
 * promotion info, collapsible features and description sections, and nutritional marks, with an
 * action card pinned at the bottom. Analytics calls go through the SpidAnalyticsLogger on resume,
 * on load results and on dialog choices.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import analytics.SpidAnalyticsLogger
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.cart.LimitReason as CaLimitReason
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.norvilio.reg.spid35app.domain.catalog.model.Badges
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.style.uicomponent.compose.ClickableContainer
import com.norvilio.reg.spid35app.style.uicomponent.compose.AppTopBar
import com.norvilio.reg.spid35app.style.uicomponent.compose.DismissibleBanner
import com.norvilio.reg.spid35app.style.uicomponent.compose.HorizontalSpacer
import com.norvilio.reg.spid35app.style.uicomponent.compose.HtmlBulletText
import com.norvilio.reg.spid35app.style.uicomponent.compose.LoadingScreen
import com.norvilio.reg.spid35app.style.uicomponent.compose.MessageWithButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.SnackbarMessage
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlertMessage
import com.norvilio.reg.spid35app.style.uicomponent.compose.VerticalSpacer
import com.norvilio.reg.spid35app.style.uicomponent.compose.actionsBackgroundColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.alertCardTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.boldTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.primaryTextColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.secondaryTextColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.brandTopSpacing
import com.norvilio.reg.spid35app.style.uicomponent.compose.captionTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.dialog.ShowAgeConfirmDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.dialog.ImageDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.dialog.MessageDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.linkTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.outOfStockBadgeColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.pagerIndicatorTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.primaryTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.productNameTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.screenNotification.ContentCategory
import com.norvilio.reg.spid35app.style.uicomponent.compose.screenNotification.NotificationContent
import com.norvilio.reg.spid35app.style.uicomponent.compose.selectedTagTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.smallCornerRadius
import com.norvilio.reg.spid35app.style.uicomponent.compose.tagTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.textUnitResource
import com.norvilio.reg.spid35app.style.uicomponent.compose.titleTextStyle
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import extensions.unitLabel
import app.validation.PriceFormatter
import product.intent.ProductIntent
import messages.MessageType
import pricing.PriceDisplay
import pricing.PriceUtils
import pricing.QuantityState
import app.pricing.hasDiscount
import resources.R
import screenstate.ProductDetailState as ProductDetailEvent
import analytics2.ProductAnalytics
import productdetail.presentation.viewmodel.ProductDetailViewModel

// Nutritional marks: lookup key -> drawable
private val MARKINGS: Map<String, Int> =
    mapOf(
        "SATURED_FAT" to R.drawable.ic_marking_fat,
        "SUGAR" to R.drawable.ic_marking_sugar,
        "CALORIES" to R.drawable.ic_marking_calories,
        "SODIUM" to R.drawable.ic_marking_sodium
    )


/**
 * Single-line bold text: anything longer than one line is cut with an ellipsis, and the line
 * height stays fixed at the margin_24 dimension whatever fontSize is passed.
 */
@Composable
fun StyledText(text: String, modifier: Modifier = Modifier, fontSize: TextUnit = textUnitResource(R.dimen.margin_14)) {
    Text(
        text = text,
        modifier = modifier,
        lineHeight = textUnitResource(R.dimen.margin_24),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = boldTextStyle(primaryTextColor(), fontSize, fontSize)
    )
}

/**
 * Shows the final price, and only when mainPrice is true also shows the list price struck through
 * above it. Both strings come from priceFormatter using the country ISO string resource.
 * ProductInfo passes its discount decision as mainPrice, so a product with no qualifying discount
 * shows the final price alone.
 */
@Composable
fun PriceRow(
    price: Float,
    listPrice: Float,
    priceFormatter: PriceFormatter,
    mainPrice: Boolean = false
) {
    val countryIso = stringResource(R.string.country_iso)
    if (mainPrice) {
        Text(
            text = priceFormatter.format(listPrice, countryIso),
            textDecoration = TextDecoration.LineThrough,
            style = linkTextStyle(secondaryTextColor())
        )
    }
    Text(
        text = priceFormatter.format(price, countryIso),
        style = boldTextStyle(primaryTextColor(), textUnitResource(R.dimen.margin_20), textUnitResource(R.dimen.margin_20))
    )
}

/**
 * Works out whether to show a promotion tag and a card clarification, then lays out name, unit
 * pricing, tag and price. Out-of-stock products keep name and unit pricing but hide the tag, the
 * price row and the clarification.
 */
@Composable
fun ProductInfo(
    productModel: ProductModel,
    priceFormatter: PriceFormatter,
    showCardClarifications: Boolean,
    discountThreshold: Float,
    isOutOfStock: Boolean
) {
    var promotionDescription = stringResource(R.string.offer)
    // PriceUtils compares price and listPrice against the view model's threshold. The result both
    // enables the tag and turns on the struck-through list price in PriceRow.
    val hasDiscount = PriceUtils.shouldShowDiscount(
        productModel.price,
        productModel.listPrice,
        discountRatio = discountThreshold
    )
    val calculatedPromotions = productModel.calculatedPromotions
    var showPromotion = hasDiscount
    var isCardPromotion = false
    var showCardClarification = false
    // A non-empty promotion list forces the tag on even without a price discount, and only its
    // first entry is read.
    if (calculatedPromotions != null && calculatedPromotions.isNotEmpty()) {
        // The clarification caption needs the caller's flag and also requires
        // productModel.hasDiscount() to be false.
        showCardClarification = showCardClarifications && !productModel.hasDiscount()
        // Any card attached to the first promotion draws the tag in its selected colours.
        isCardPromotion = calculatedPromotions.first().cards.size > 0
        // A promotion typed "offer" reuses the generic offer label; any other type shows its own
        // text, or an empty tag when that text is null.
        promotionDescription = if (calculatedPromotions.first().type == "offer")
            stringResource(R.string.offer) else calculatedPromotions.first().text ?: ""
        showPromotion = true
    }
    Column(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.margin_16))) {
        // Title
        Text(text = productModel.name, style = productNameTextStyle())
        VerticalSpacer(dimensionResource(R.dimen.margin_4))
        // Price per measurement
        PricePerMeasurement(
            productModel = productModel,
            priceFormatter = priceFormatter
        )
        if (showPromotion && !isOutOfStock) {
            VerticalSpacer(dimensionResource(R.dimen.margin_12))
            TagBadge(text = promotionDescription, isSelected = isCardPromotion)
        }
        VerticalSpacer(dimensionResource(R.dimen.margin_8))
        if (!isOutOfStock) {
            // Price (original and final value)
            PriceRow(
                price = productModel.price,
                listPrice = productModel.listPrice,
                priceFormatter = priceFormatter,
                mainPrice = hasDiscount,
            )
            VerticalSpacer(dimensionResource(R.dimen.margin_4))
            // Card clarification
            if (showCardClarification) {
                Text(text = stringResource(R.string.card_clarifications), style = captionTextStyle())
            }
        }
    }
}

/**
 * Asks PriceUtils for a PriceDisplay built from the unit fields and the price per measurement
 * unit, then maps each variant to which of the two texts to show. A null pricePerMeasurementUnit
 * is passed on as null after the optional toFloat.
 */
@Composable
fun PricePerMeasurement(productModel: ProductModel, priceFormatter: PriceFormatter) {
    val countryIso = stringResource(R.string.country_iso)
    val priceDisplay = PriceUtils.buildPriceDisplay(
        productModel.skuDataMeasurementUnitUn,
        productModel.itemsMeasurementUnit,
        productModel.itemsUnitMultiplier,
        priceFormatter,
        productModel.pricePerMeasurementUnit?.toFloat(),
        countryIso,
        LocalContext.current,
        R.string.price_per_measurement,
        productModel.displayPpumUnit
    )
    val showSaleUnit: Boolean
    val showPpum: Boolean
    val saleUnitText: String
    val ppumText: String
    // Each branch sets all four vals because they are declared without values. Any PriceDisplay
    // subtype other than the three matched hides both texts and leaves the row empty.
    when (priceDisplay) {
        is PriceDisplay.ShowBoth -> {
            saleUnitText = priceDisplay.saleUnit
            ppumText = priceDisplay.ppum
            showSaleUnit = true
            showPpum = true
        }
        is PriceDisplay.ShowSaleUnit -> {
            saleUnitText = priceDisplay.saleUnit
            ppumText = ""
            showSaleUnit = true
            showPpum = false
        }
        is PriceDisplay.ShowPpum -> {
            saleUnitText = ""
            ppumText = priceDisplay.ppum
            showSaleUnit = false
            showPpum = true
        }
        else -> {
            saleUnitText = ""
            ppumText = ""
            showSaleUnit = false
            showPpum = false
        }
    }

    // Price per measurement comes first, and the margin_8 spacer follows only that text, so a lone
    // sale unit starts flush at the left.
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (showPpum) {
            Text(text = ppumText, style = primaryTextStyle())
            HorizontalSpacer(dimensionResource(R.dimen.margin_8))
        }
        if (showSaleUnit) {
            Text(text = saleUnitText, style = titleTextStyle(textUnitResource(R.dimen.margin_12)))
        }
    }
}

// ============================================================
// Nutritional Markings & Image Pager
// ============================================================

@OptIn(ExperimentalPagerApi::class, ExperimentalGlideComposeApi::class)
@Composable
fun ProductImagePager(
    images: List<String>,
    badges: Badges?,
    isOutOfStock: Boolean = false,
    onImageClick: (Int) -> Unit = {},
    currentImageIndex: MutableState<Int>,
    pagerState: PagerState
) {
    // Out of stock images are shown in grayscale
    val colorFilter = if (isOutOfStock) {
        // Saturation 0 removes all colour; for in-stock products the filter stays null and images
        // draw unchanged.
        ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
    } else {
        null
    }
    // A fixed margin_200-high Box lets the page counter, the price badges and the out-of-stock
    // badge be aligned over the pager.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.margin_200))
    ) {
        // A click reports pagerState.currentPage rather than the page lambda's own index, and
        // ProductDetailScreen stores that value as the gallery's starting image.
        HorizontalPager(
            count = images.size,
            modifier = Modifier.fillMaxSize(),
            state = pagerState
        ) { page ->
            GlideImage(
                model = images[page],
                contentDescription = "",
                modifier = Modifier
                    .fillMaxHeight()
                    .clickable { onImageClick(pagerState.currentPage) },
                contentScale = ContentScale.FillBounds,
                colorFilter = colorFilter
            )
        }
        // The counter is 1-based: on the first of three images currentPage is 0 and the text reads
        // "1/3". With no images the counter is skipped, so "1/0" never appears.
        if (images.isNotEmpty()) {
            Text(
                text = "${pagerState.currentPage + 1}/${images.size}",
                modifier = Modifier
                    .padding(
                        end = dimensionResource(R.dimen.margin_16),
                        bottom = dimensionResource(R.dimen.margin_20)
                    )
                    .background(
                        colorResource(R.color.v2_background_light_mode_regular),
                        RoundedCornerShape(smallCornerRadius())
                    )
                    .width(dimensionResource(R.dimen.margin_60))
                    .height(dimensionResource(R.dimen.margin_24))
                    .wrapContentSize()
                    .align(Alignment.BottomEnd),
                textAlign = TextAlign.Center,
                style = pagerIndicatorTextStyle()
            )
        }
        // Null badges draws no badge, and each flag counts only when exactly true, so a null flag
        // is treated as absent.
        if (badges != null) {
            if (badges.bestPrice == true) {
                Icon(
                    iconRes = R.drawable.minimalprice,
                    size = dimensionResource(R.dimen.margin_48),
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(
                            start = dimensionResource(R.dimen.margin_16),
                            bottom = dimensionResource(R.dimen.margin_8)
                        )
                )
            }
            // When both badges are set they share the bottom-start corner, so this one is lifted.
            // The best-price icon sits 8 above the bottom and is 48 tall, reaching 56, so a 64
            // bottom padding leaves an 8 gap above it. Without bestPrice this icon takes the 8
            // slot itself.
            if (badges.carefulPrices == true) {
                Icon(
                    iconRes = R.drawable.ic_careful_prices,
                    size = dimensionResource(R.dimen.margin_48),
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(
                            start = dimensionResource(R.dimen.margin_16),
                            bottom = dimensionResource(
                                if (badges.bestPrice == true) R.dimen.margin_64 else R.dimen.margin_8
                            )
                        )
                )
            }
        }
        // The out-of-stock badge goes at the top end, away from the price badges at the bottom
        // start.
        if (isOutOfStock) {
            OutOfStockBadge(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = dimensionResource(R.dimen.margin_10))
            )
        }
    }
}

/**
 * Draws nothing unless at least one listed key has a drawable in MARKINGS. Otherwise it adds a
 * divider, a subtitle and one margin_64-sized icon per known key, followed by an 8 spacer.
 */
@Composable
fun NutritionalMarkings(nutritionalMarkings: List<String>?, iconsMargin: Dp = dimensionResource(R.dimen.margin_0)) {
    // Unknown keys are dropped before layout, so ["SUGAR", "X"] becomes ["SUGAR"]. A null list
    // stays null and returns early, the same as an empty result.
    val markingKeys = nutritionalMarkings?.filter { MARKINGS[it] != null }
    if (markingKeys.isNullOrEmpty()) return

    SectionDivider(modifier = Modifier.padding(horizontal = iconsMargin))
    MarkingSubtitle(
        text = stringResource(R.string.marking_subtitle),
        modifier = Modifier.padding(horizontal = iconsMargin)
    )
    Row {
        // Indices run over the filtered list, so a dropped key neither leaves a gap nor moves the
        // outer padding. The first icon gets 16 at its start and the last gets 16 at its end, with
        // 8 between neighbours. With a single key, index 0 is also the last, so that icon gets 16
        // on both sides.
        markingKeys.forEachIndexed { index, key ->
            val icon = MARKINGS[key]
            icon?.let { iconRes ->
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(if (index == 0) R.dimen.margin_16 else R.dimen.margin_8),
                            end = dimensionResource(
                                if (index == markingKeys.size - 1) R.dimen.margin_16 else R.dimen.margin_8
                            )
                        )
                        .size(dimensionResource(R.dimen.margin_64))
                )
            }
        }
    }
    VerticalSpacer(dimensionResource(R.dimen.margin_8))
}

// ============================================================
// Expandable Sections
// ============================================================

@Composable
fun FeaturesSection(features: String?, showDivider: Boolean, onClick: () -> Unit) {
    // Features are passed without showWhenEmpty, so a null or empty complement text hides the
    // whole section, divider included.
    CollapsibleSection(
        features,
        stringResource(R.string.features_subtitle),
        showDivider,
        onClick = { onClick() }
    )
}

@Composable
fun DescriptionSection(description: String, showDivider: Boolean, onClick: () -> Unit) {
    // The description is non-null and passed with showWhenEmpty, so this section is always drawn,
    // even for an empty string.
    CollapsibleSection(
        description,
        stringResource(R.string.description_subtitle),
        showDivider,
        showWhenEmpty = true,
        onClick = { onClick() }
    )
}


/**
 * Shows an animated alert line above the action buttons whenever alertCardLaunchedEffectKey holds
 * any limit reason other than OTHER. Nothing at all is drawn when productViewType is null.
 */
@Composable
fun PdpAvailabilityAlertCard(productModel: ProductModel, transformedQuantity: String) {
    val productViewType = productModel.productViewType ?: return
    var alertMessage by remember { mutableStateOf("") }
    val maxReachedMessage = stringResource(R.string.maximum_reached_pdp)
    val availableTemplate = stringResource(
        if (productModel.alertCardMessageQuantity == 1) {
            R.string.available_quantity_unique_pdp
        } else {
            R.string.available_quantity_pdp
        }
    )
    // String.format inserts transformedQuantity, the same text the screen shows on the action
    // button.
    val availableMessage = String.format(availableTemplate, transformedQuantity)

    val keyValue = productModel.alertCardLaunchedEffectKey

    // Keyed on the limit reason, so the effect reruns only when that value changes. The message is
    // never cleared for OTHER, so the exit animation fades out the last text instead of an empty
    // box.
    LaunchedEffect(keyValue) {
        if (keyValue != CaLimitReason.OTHER) {
            // A CartLimit view type shows the maximum-reached text; every other view type shows
            // the available-quantity text.
            alertMessage = if (productViewType is QuantityState.CartLimit) maxReachedMessage else availableMessage
        }
    }

    AnimatedVisibility(
        visible = keyValue != CaLimitReason.OTHER,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically()
    ) {
        AlertMessage(
            text = alertMessage,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.margin_4),
                    end = dimensionResource(R.dimen.margin_4),
                    bottom = dimensionResource(R.dimen.margin_10)
                ),
            textStyle = alertCardTextStyle(),
            paddingHorizontal = dimensionResource(R.dimen.margin_8),
            paddingVertical = dimensionResource(R.dimen.margin_4)
        )
    }
}

/**
 * Wraps the buttons in a card with rounded top corners, margin_16 elevation and the actions
 * background colour. Optional additional content is drawn above the buttons; the screen uses it
 * for the availability alert.
 */
@Composable
fun ProductActionButtons(
    productViewType: QuantityState,
    buttonText: String,
    onAddItem: () -> Unit,
    onDeleteItem: () -> Unit,
    onSimilarProductsClicked: () -> Unit,
    modifier: Modifier = Modifier,
    additionalContent: (@Composable () -> Unit)? = null
) {
    Card(
        modifier = modifier.padding(top = dimensionResource(R.dimen.margin_10)),
        shape = RoundedCornerShape(
            topStart = dimensionResource(R.dimen.margin_20),
            topEnd = dimensionResource(R.dimen.margin_20)
        ),
        elevation = dimensionResource(R.dimen.margin_16)
    ) {
        Column(
            modifier = Modifier
                .background(actionsBackgroundColor())
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.margin_16))
        ) {
            additionalContent?.invoke()
            // Only the five values are passed on to the ProductActionButtons that takes them,
            // without a modifier or additional content.
            ProductActionButtons(
                productViewType,
                buttonText,
                onAddItem,
                onDeleteItem,
                onSimilarProductsClicked
            )
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ProductDetailScreen(
    productModel: ProductModel?,
    sku: String,
    priceFormatter: PriceFormatter,
    showCardClarifications: Boolean,
    viewModelFactory: ViewModelProvider.Factory,
    analyticsLogger: SpidAnalyticsLogger,
    isDeeplink: Boolean,
    onShowBottomSheet: (@Composable () -> Unit) -> Unit,
    onClosePressed: () -> Unit,
    onCartIconClicked: () -> Unit,
    onSimilarProductsClicked: (ProductModel) -> Unit,
    onGoToLogin: () -> Unit,
    onBackPressed: () -> Unit
) {
    // viewModel() scopes the instance to the current ViewModelStoreOwner, so recompositions reuse
    // the same view model and the factory runs only on first creation.
    val viewModel: ProductDetailViewModel = viewModel(factory = viewModelFactory)

    // Each observeAsState value is null until its LiveData emits. That is why the code below uses
    // null checks, "?: 0" and "== true" guards.
    val productEvent by viewModel.getStateLive().observeAsState()
    val cartCount by viewModel.getCartCountLive().observeAsState()
    val showBanner by viewModel.getCartPromptLive().observeAsState()
    val product by viewModel.getProductLive().observeAsState()
    val snackbarState by viewModel.getPromiseDisplayLive().observeAsState()
    // The SnackbarHostState, gallery visibility and selected image index are kept across
    // recompositions only through remember.
    val snackbarHostState = remember { SnackbarHostState() }
    val showImageGallery = remember { mutableStateOf(false) }
    val currentImageIndex = remember { mutableStateOf(0) }
    val productPair by viewModel.getAdultDialogLive().observeAsState()
    val notificationType by viewModel.getNotificationLive().observeAsState()
    val showLoginDialog by viewModel.getLoginRequiredLive().observeAsState()
    val cartEmpty by viewModel.getProgressLive().observeAsState()
    val loading by viewModel.getLoadingOverlayLive().observeAsState()
    // Name of the enclosing method, used as the screen name for analytics
    val screenName = object {}.javaClass.enclosingMethod?.name ?: ""
    val lifecycleOwner = LocalLifecycleOwner.current
    val countryIso = stringResource(id = R.string.country_iso)
    // For example, sku "123" gives "PDP: 123"; the name is used only for the deeplink screen-load
    // events.
    val screenLoadName = "PDP: $sku"

    // isFirstLoad limits the screen-load event to the first NotFound or ProductLoaded result;
    // showNotFoundAlert is set only by a NotFound event.
    var isFirstLoad by remember { mutableStateOf(true) }
    var showNotFoundAlert by remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once when the screen enters composition. It first requests the
    // initial cart value. It then either hands the passed model to the view model or, when no
    // model was passed, fetches the product by sku. A null model with an empty sku requests no
    // product at all.
    LaunchedEffect(Unit) {
        viewModel.userIntents(ProductIntent.GetInitialCartValueUiIntent(isDeeplink))
        productModel?.let { model ->
            viewModel.userIntents(ProductIntent.GetInitialProductParamsUiIntent(model))
        } ?: run {
            if (sku.isNotEmpty()) {
                viewModel.userIntents(ProductIntent.GetProductFromWsUiIntent(sku))
            }
        }
    }

    // The observer fires on every ON_RESUME, including returns from another screen, and logs a
    // screen view and a product view each time. Removing it in onDispose stops it from firing
    // after the screen leaves composition.
    DisposableEffect(Unit) {
        val lifecycleEventObserver = LifecycleEventObserver { _, lifecycleEvent ->
            if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
                analyticsLogger.logScreenView(screenName)
                // Prefers the model the caller passed and falls back to the product loaded by the
                // view model; sendProductViewEvent does nothing if both are null.
                sendProductViewEvent(productModel ?: product, countryIso, isDeeplink, priceFormatter, analyticsLogger)
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver)
        }
    }

    val currentEvent = productEvent
    if (currentEvent != null) {
        // Keyed on the event object, so recomposing with the same state does not repeat navigation
        // or logging; only a new state value reruns the when.
        LaunchedEffect(currentEvent) {
            when (currentEvent) {
                is ProductDetailEvent.NotFound -> {
                    // A failed screen load is logged only for the first result of a deeplink
                    // visit. isFirstLoad is cleared either way, so later results never log a
                    // screen load again.
                    if (isFirstLoad && isDeeplink) {
                        analyticsLogger.logScreenLoad(screenLoadName, false)
                    }
                    isFirstLoad = false
                    showNotFoundAlert = true
                }
                is ProductDetailEvent.ProductLoaded -> {
                    // The product view is logged on each ProductLoaded event, in addition to the
                    // logging on ON_RESUME.
                    sendProductViewEvent(currentEvent.product, countryIso, isDeeplink, priceFormatter, analyticsLogger)
                    if (isFirstLoad && isDeeplink) {
                        analyticsLogger.logScreenLoad(screenLoadName, true)
                    }
                    isFirstLoad = false
                    viewModel.userIntents(ProductIntent.ProductSelectedIntent)
                }
                is ProductDetailEvent.GoToLogin -> onGoToLogin()
                is ProductDetailEvent.Ready -> {
                    // Logs a cart click tagged "PDP", navigates through onCartIconClicked, then
                    // sends ProductSelectedIntent, the same intent the loaded branch sends.
                    analyticsLogger.logCartClick("PDP")
                    onCartIconClicked()
                    viewModel.userIntents(ProductIntent.ProductSelectedIntent)
                }
                else -> Unit
            }
        }
    }

    Box(modifier = Modifier) {
        // The title comes from the loaded product and the badge count defaults to 0. The cart icon
        // sends ProductBackIntent to the view model instead of calling onCartIconClicked directly.
        Scaffold(
            topBar = {
                AppTopBar(
                    product?.name ?: "",
                    cartCount ?: 0,
                    onCartIconClicked = { viewModel.userIntents(ProductIntent.ProductBackIntent) },
                    onBackClicked = { onBackPressed() }
                )
            }
        ) { paddingValues ->
            val model = product
            // The body stays empty until the view model publishes a product, even when the caller
            // passed productModel.
            if (model != null) {
                // A missing view type is treated as NonItem(false). That is not NoQuantity, so
                // such a product counts as in stock.
                val productViewType = model.productViewType ?: QuantityState.NonItem(false)
                val quantity = model.quantity
                // A quantity below 1 is raised to 1, so a product not yet in the cart shows 1 on
                // the button and in the alert. A missing multiplier becomes 0.0 and a missing unit
                // becomes "".
                val transformedQuantity = PriceUtils.formatMeasurement(
                    if (quantity < 1) 1 else quantity,
                    model.itemsUnitMultiplier ?: 0.0,
                    model.itemsMeasurementUnit ?: "",
                    true
                )
                // Only a "kg" unit is passed to unitLabel; any other unit, or none, passes "".
                val unit = if ((model.itemsMeasurementUnit ?: "") == "kg") model.itemsMeasurementUnit ?: "" else ""
                val buttonText = transformedQuantity + unitLabel(unit)
                // Out of stock is decided only by the NoQuantity view type. It drives the
                // grayscale images, the hidden promotion and price, and the section dividers.
                val isOutOfStock = productViewType is QuantityState.NoQuantity
                Box(modifier = Modifier.fillMaxSize()) {
                    // A scrollable column inset by the scaffold padding. The action card is drawn
                    // over it at the bottom of the same Box.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .fillMaxWidth()
                            .padding(
                                top = paddingValues.calculateTopPadding(),
                                bottom = paddingValues.calculateBottomPadding()
                            )
                    ) {
                        // One PagerState is shared by the inline pager and ImageDialog, so both
                        // see the same current page.
                        val pagerState = rememberPagerState()
                        // The gallery dialog lives inside the scroll column but is composed only
                        // while showImageGallery is true, which an image click sets.
                        if (showImageGallery.value) {
                            ImageDialog(showImageGallery, model.images, currentImageIndex, pagerState)
                        }
                        ProductImagePager(
                            images = model.images,
                            badges = model.badges,
                            isOutOfStock = isOutOfStock,
                            onImageClick = { index ->
                                currentImageIndex.value = index
                                showImageGallery.value = true
                            },
                            currentImageIndex = currentImageIndex,
                            pagerState = pagerState
                        )
                        VerticalSpacer(brandTopSpacing())
                        Text(
                            text = model.brand,
                            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.margin_16)),
                            style = captionTextStyle()
                        )
                        VerticalSpacer(dimensionResource(R.dimen.margin_4))
                        // discountThreshold is read from the view model and decides both the
                        // discount tag and the struck-through price.
                        ProductInfo(model, priceFormatter, showCardClarifications, viewModel.discountThreshold, isOutOfStock)
                        VerticalSpacer(dimensionResource(R.dimen.margin_8))
                        // The features divider is hidden when out of stock. The click hands
                        // onShowBottomSheet a composable that shows the complement text, or ""
                        // when it is null.
                        FeaturesSection(model.complementName, !isOutOfStock) {
                            onShowBottomSheet {
                                ProductDetailBottomSheet(
                                    stringResource(R.string.features_subtitle),
                                    model.complementName.orEmpty(),
                                    onClosePressed
                                )
                            }
                        }
                        // The description keeps its divider when in stock, or when out of stock
                        // but features text exists. For example, out of stock with no features
                        // drops the divider, so no divider sits above the first visible section.
                        DescriptionSection(
                            model.description,
                            !isOutOfStock || !model.complementName.isNullOrEmpty()
                        ) {
                            onShowBottomSheet {
                                ProductDetailBottomSheet(
                                    stringResource(R.string.description_subtitle),
                                    model.description,
                                    onClosePressed
                                )
                            }
                        }
                        NutritionalMarkings(model.flagNutricional, dimensionResource(R.dimen.margin_16))
                        // The margin_120 spacer lets the last section scroll out from under the
                        // overlaid action card.
                        VerticalSpacer(dimensionResource(R.dimen.margin_120))
                    }
                    // Add and remove send intents carrying the current model, and the
                    // similar-products callback receives the model too.
                    ProductActionButtons(
                        productViewType = productViewType,
                        buttonText = buttonText,
                        onAddItem = { viewModel.userIntents(ProductIntent.AddToCartUiIntent(model)) },
                        onDeleteItem = { viewModel.userIntents(ProductIntent.RemoveFromCartUiIntent(model)) },
                        onSimilarProductsClicked = { onSimilarProductsClicked(model) },
                        modifier = Modifier.align(Alignment.BottomCenter),
                        additionalContent = { PdpAvailabilityAlertCard(model, transformedQuantity) }
                    )
                }
            }
        }

        // The banner stays hidden until its LiveData emits true; its callback sends
        // ProductScreenStartIntent.
        DismissibleBanner(
            showBanner ?: false,
            Modifier.padding(
                start = dimensionResource(R.dimen.margin_16),
                top = dimensionResource(R.dimen.margin_16),
                end = dimensionResource(R.dimen.margin_16)
            )
        ) {
            viewModel.userIntents(ProductIntent.ProductScreenStartIntent)
        }

        val currentSnackbar = snackbarState
        if (currentSnackbar != null) {
            // Keyed on the snackbar state object, so each new value queues one snackbar.
            // showSnackbar suspends until the snackbar is dismissed or times out, and a null
            // message shows nothing.
            LaunchedEffect(currentSnackbar) {
                val snackbarText = currentSnackbar.message
                if (snackbarText != null) {
                    snackbarHostState.showSnackbar(snackbarText)
                }
            }
        }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            // The content ignores the SnackbarData and redraws from the latest snackbarState,
            // picking the warning icon when isWarning is true. An empty message renders nothing
            // inside the host.
            SnackbarHost(snackbarHostState) { _ ->
                val shownSnackbar = snackbarState
                if (shownSnackbar != null) {
                    val snackbarText = shownSnackbar.message
                    if (snackbarText != null && snackbarText.isNotEmpty()) {
                        SnackbarMessage(
                            snackbarText,
                            if (shownSnackbar.isWarning) R.drawable.ic_warning else R.drawable.ic_right_now
                        )
                    }
                }
            }
        }

        val agePair = productPair
        // The dialog shows while the pair's first value is true, and dismissing it sends
        // ProductScreenStopIntent. A button press with a null product in the pair is ignored
        // entirely: nothing is logged and no intent is sent.
        if (agePair != null && agePair.first) {
            ShowAgeConfirmDialog(
                { viewModel.userIntents(ProductIntent.ProductScreenStopIntent) },
                { confirmed ->
                    val pairProduct = agePair.second
                    if (pairProduct != null) {
                        if (confirmed) {
                            analyticsLogger.logAgeVerificationAccepted()
                        } else {
                            analyticsLogger.logAgeVerificationRejected()
                        }
                        viewModel.userIntents(ProductIntent.OnIsAdultDialogButtonClickedUiIntent(confirmed, pairProduct))
                    }
                }
            )
        }

        val notification = notificationType
        if (notification != null) {
            var notificationMessage = ""
            // Only CATEGORY and ADULT produce text. Any other category leaves the message empty,
            // which both skips the log and hides the notification.
            when (notification) {
                ContentCategory.CATEGORY -> {
                    notificationMessage = stringResource(R.string.err_cart_categories_fail)
                }
                ContentCategory.ADULT -> {
                    notificationMessage = stringResource(R.string.err_cart_is_adult)
                }
                else -> Unit
            }
            // The var is copied to a val so the effect captures a fixed message. Because the
            // effect is keyed on the category, the error is logged once per new category value
            // rather than on each recomposition.
            val loggedMessage = notificationMessage
            LaunchedEffect(notification) {
                if (loggedMessage.isNotEmpty()) {
                    analyticsLogger.logCartError(loggedMessage)
                }
            }
            if (notificationMessage.isNotEmpty()) {
                NotificationContent(
                    MessageType.ERROR_CART,
                    notificationMessage,
                    Modifier.padding(
                        start = dimensionResource(R.dimen.margin_16),
                        top = dimensionResource(R.dimen.margin_32),
                        end = dimensionResource(R.dimen.margin_16)
                    )
                ) {
                    // The notification's action sends ProductRetryIntent.
                    viewModel.userIntents(ProductIntent.ProductRetryIntent)
                }
            }
        }

        // Every outcome of the login dialog sends ProductReloadIntent. The login button first logs
        // the guest login and calls onGoToLogin.
        if (showLoginDialog == true) {
            MessageDialog(
                message = stringResource(R.string.cart_login_to_add_items),
                firstButtonText = stringResource(R.string.guest_user_login_button),
                secondButtonText = stringResource(R.string.guest_user_cancel_button),
                onDismissRequest = { viewModel.userIntents(ProductIntent.ProductReloadIntent) },
                onFirstButtonClicked = {
                    analyticsLogger.logGuestLogin()
                    onGoToLogin()
                    viewModel.userIntents(ProductIntent.ProductReloadIntent)
                },
                onSecondButtonClicked = {
                    analyticsLogger.logGuestCancel()
                    viewModel.userIntents(ProductIntent.ProductReloadIntent)
                }
            )
        }

        // Shown when the progress LiveData emits true. Dismissing the dialog and pressing its
        // single button both send ProductDismissIntent.
        if (cartEmpty == true) {
            MessageDialog(
                message = stringResource(R.string.cart_is_empty_dialog_message),
                firstButtonText = stringResource(R.string.go_shopping),
                showSecondButton = false,
                onDismissRequest = { viewModel.userIntents(ProductIntent.ProductDismissIntent) },
                onFirstButtonClicked = { viewModel.userIntents(ProductIntent.ProductDismissIntent) }
            )
        }

        // Drawn after the scaffold, banner, snackbar host and notification in the outer Box, so
        // the loading screen sits above them.
        if (loading == true) {
            LoadingScreen()
        }

        // The not-found message is centred and appears once a NotFound event sets the flag, which
        // nothing here clears. Its button calls onBackPressed.
        if (showNotFoundAlert) {
            MessageWithButton(
                stringResource(R.string.err_product_not_found_deeplink_pdp),
                stringResource(R.string.btn_search_more_products),
                Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = dimensionResource(R.dimen.margin_16)),
                { onBackPressed() }
            )
        }
    }
}

/**
 * Builds a ProductAnalytics record and logs it as a product click; a null product logs nothing.
 */
private fun sendProductViewEvent(
    product: ProductModel?,
    countryIso: String,
    isDeeplink: Boolean,
    priceFormatter: PriceFormatter,
    analyticsLogger: SpidAnalyticsLogger
) {
    product?.let {
        // Only the first promotion's text is reported, or "" when there are no promotions.
        val promoName = it.calculatedPromotions?.firstOrNull()?.text ?: ""
        // The price is widened to Double, the currency code follows the country ISO, the quantity
        // is always 1L, and deeplink visits replace the item list name with "PDP BY DYNAMICLINKS".
        analyticsLogger.logProductClick(
            ProductAnalytics(
                it.itemId,
                it.name,
                it.categoryTree,
                "",
                it.brand,
                it.price.toDouble(),
                priceFormatter.currencyCode(countryIso),
                "",
                if (isDeeplink) "PDP BY DYNAMICLINKS" else it.itemListName,
                1L,
                promotionName = promoName
            )
        )
    }
}

/**
 * A pill on the out-of-stock colour, margin_32 high, holding a 16-sized exclamation icon and a
 * single-line label; the label defaults to the out-of-stock string.
 */
@Composable
fun OutOfStockBadge(modifier: Modifier = Modifier, text: String = stringResource(R.string.out_of_stock_label)) {
    Row(
        modifier = modifier
            .background(
                outOfStockBadgeColor(),
                shape = RoundedCornerShape(dimensionResource(R.dimen.margin_4))
            )
            .padding(horizontal = dimensionResource(R.dimen.margin_16))
            .height(dimensionResource(R.dimen.margin_32)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_exclamation_white_16),
            contentDescription = "",
            modifier = Modifier.size(dimensionResource(R.dimen.margin_16))
        )
        HorizontalSpacer(dimensionResource(R.dimen.margin_4))
        Text(
            text = text,
            textAlign = TextAlign.Center,
            lineHeight = textUnitResource(R.dimen.margin_14),
            maxLines = 1,
            style = tagTextStyle()
        )
    }
}

/**
 * Wraps HtmlBulletText with margin_40 end padding and fixed further arguments, passing the font
 * size as a Float in text units.
 */
@Composable
fun HtmlText(htmlText: String, fontSize: Float = 12f) {
    HtmlBulletText(
        Modifier.padding(end = dimensionResource(R.dimen.margin_40)),
        htmlText,
        true,
        2,
        fontSize
    )
}

/**
 * lineHeight defaults to fontSize times 1, which equals the font size. isSelected swaps both the
 * background colour and the text style; ProductInfo sets it for card promotions.
 */
@Composable
fun TagBadge(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = textUnitResource(R.dimen.margin_18),
    lineHeight: TextUnit? = null,
    backgroundColor: Color = colorResource(R.color.purple_dark_lavanda),
    selectedColor: Color = colorResource(R.color.york_yellow),
    isSelected: Boolean = false
) {
    Text(
        text = text,
        modifier = modifier
            .background(
                color = if (isSelected) selectedColor else backgroundColor,
                shape = RoundedCornerShape(dimensionResource(R.dimen.margin_8))
            )
            .padding(horizontal = dimensionResource(R.dimen.margin_4)),
        textAlign = TextAlign.Center,
        lineHeight = lineHeight ?: fontSize * 1,
        maxLines = 1,
        style = if (isSelected) selectedTagTextStyle(fontSize) else tagTextStyle(fontSize)
    )
}

/**
 * A Divider in the product detail divider colour; callers supply any horizontal padding.
 */
@Composable
fun SectionDivider(modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier,
        color = colorResource(R.color.gray_product_detail_divider)
    )
}

/**
 * weight(1f) lets the title take the remaining width and pushes the 24-sized arrow to the end.
 * Because StyledText keeps to one line, a long title ellipsizes instead of pushing the arrow off.
 */
@Composable
fun ArrowLinkRow(text: String) {
    Row(
        modifier = Modifier.padding(
            top = dimensionResource(R.dimen.margin_16),
            bottom = dimensionResource(R.dimen.margin_8)
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        StyledText(
            text = text,
            modifier = Modifier.weight(1f)
        )
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right_blue),
            contentDescription = "",
            modifier = Modifier.size(dimensionResource(R.dimen.margin_24))
        )
    }
}

/**
 * Null text always hides the section, and empty text shows it only with showWhenEmpty. For
 * example, features "" are hidden, while description "" shows the title and arrow over an empty
 * body.
 */
@Composable
fun CollapsibleSection(
    htmlText: String?,
    title: String,
    showDivider: Boolean = true,
    fontSize: Float = 12f,
    showWhenEmpty: Boolean = false,
    onClick: () -> Unit
) {
    if (htmlText != null && (htmlText.isNotEmpty() || showWhenEmpty)) {
        if (showDivider) {
            SectionDivider(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.margin_16)))
        }
        // The whole block, title and body together, is one click target that calls onClick.
        ClickableContainer({ onClick() }) {
            Column(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.margin_16))) {
                ArrowLinkRow(text = title)
                HtmlText(htmlText, fontSize)
                VerticalSpacer(dimensionResource(R.dimen.margin_8))
            }
        }
    }
}

/**
 * A section subtitle drawn as StyledText with 16 above and 8 below, applied after the caller's
 * modifier.
 */
@Composable
fun MarkingSubtitle(text: String, modifier: Modifier = Modifier) {
    StyledText(
        text = text,
        modifier = modifier.padding(
            top = dimensionResource(R.dimen.margin_16),
            bottom = dimensionResource(R.dimen.margin_8)
        )
    )
}

/**
 * Draws the drawable as an Image sized to the given square, with an empty content description.
 */
@Composable
fun Icon(iconRes: Int, size: Dp, modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(id = iconRes),
        contentDescription = "",
        modifier = modifier.size(size)
    )
}
