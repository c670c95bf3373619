/*
 * Compose UI for a checkout delivery step, built only from inputs and callbacks. DeliveryMode
 * keeps a local copy of the incoming DeliveryInfo as the user's working selection and rebuilds it
 * from the input whenever sameDates reports that the day lists differ. DayDateCard and
 * TimeWindowCard draw each option and report taps back to DeliveryMode, which replaces its copy
 * through selectDay or selectTimeWindow. The bottom button then either finishes, hands the
 * selection to the item-removal flow, or passes it to saveData. RestrictedItemsContent is a
 * separate full-height sheet that lists the given cart items as ProductCard rows, with callbacks
 * for the remove and back actions.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.checkout.R
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.style.uicomponent.compose.showAddress as AddressInfo
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlertMessage
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlignCenter
import com.norvilio.reg.spid35app.style.uicomponent.compose.BodyText
import com.norvilio.reg.spid35app.style.uicomponent.compose.BottomActionButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.CenteredContent
import com.norvilio.reg.spid35app.style.uicomponent.compose.CenteredRow
import com.norvilio.reg.spid35app.style.uicomponent.compose.DefaultSpacer
import com.norvilio.reg.spid35app.style.uicomponent.compose.DividerLine
import com.norvilio.reg.spid35app.style.uicomponent.compose.ExtraLargeSpacer
import com.norvilio.reg.spid35app.style.uicomponent.compose.HorizontalItemList
import com.norvilio.reg.spid35app.style.uicomponent.compose.HorizontalSpacer
import com.norvilio.reg.spid35app.style.uicomponent.compose.IconInfoRow
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerLarge as LargeSpacer
import com.norvilio.reg.spid35app.style.uicomponent.compose.PrimaryButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.RowWithTitle
import com.norvilio.reg.spid35app.style.uicomponent.compose.SectionSpacer
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpacerSmall as SmallSpacer
import com.norvilio.reg.spid35app.style.uicomponent.compose.SpidCard
import com.norvilio.reg.spid35app.style.uicomponent.compose.ActionCard as SummaryInfoRowWithTitleAndAction
import com.norvilio.reg.spid35app.style.uicomponent.compose.TitleText
import com.norvilio.reg.spid35app.style.uicomponent.compose.VerticalItemList
import com.norvilio.reg.spid35app.style.uicomponent.compose.VerticalSpacer
import com.norvilio.reg.spid35app.style.uicomponent.compose.alertColor as alertErrorColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.alertErrorTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.backButtonHeight
import com.norvilio.reg.spid35app.style.uicomponent.compose.backButtonWidth
import com.norvilio.reg.spid35app.style.uicomponent.compose.bodyTextSize as bodyFontSize
import com.norvilio.reg.spid35app.style.uicomponent.compose.captionTextSize as captionFontSize
import com.norvilio.reg.spid35app.style.uicomponent.compose.captionTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.cardEndPadding
import com.norvilio.reg.spid35app.style.uicomponent.compose.cardHeight
import com.norvilio.reg.spid35app.style.uicomponent.compose.horizontalPadding as contentPadding
import com.norvilio.reg.spid35app.style.uicomponent.compose.dayCardWidth
import com.norvilio.reg.spid35app.style.uicomponent.compose.dividerColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.headerHeight
import com.norvilio.reg.spid35app.style.uicomponent.compose.primaryTextColor as productNameColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.productNameTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.headlineTextStyle as sectionTitleStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.selectedCardColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.sheetCornerRadius
import com.norvilio.reg.spid35app.style.uicomponent.compose.marginSize8 as spacingSmall
import com.norvilio.reg.spid35app.style.uicomponent.compose.primaryTextColor as titleColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.titleFontSize
import com.norvilio.reg.spid35app.style.uicomponent.compose.topSpacing
import app.delivery.DeliveryInfo

/**
 * Sheet listing the cart items that cannot be delivered, with actions to remove them or go back.
 */
@Composable
fun RestrictedItemsContent(
    restrictedList: List<CartOrderItemModel>,
    message: String,
    onClickRemove: () -> Unit,
    onClickBack: () -> Unit,
) {
    // Fills the screen below the top spacing, with only the top corners rounded so the content
    // reads as a sheet rising from the bottom.
    Box(
        modifier = Modifier
            .padding(top = topSpacing())
            .fillMaxSize()
            .background(
                colorResource(R.color.gray_light),
                RoundedCornerShape(topStart = sheetCornerRadius(), topEnd = sheetCornerRadius()),
            ),
    ) {
        Column(modifier = Modifier.padding(horizontal = contentPadding())) {
            // The header box has a fixed height so the back card sits centred in it, whatever the
            // card's own size.
            Box(
                modifier = Modifier
                    .height(headerHeight())
                    .fillMaxWidth(),
            ) {
                AlignCenter {
                    // Tapping this card calls onClickBack, the same callback as the text link near
                    // the bottom, so both back routes behave alike.
                    SpidCard(
                        modifier = Modifier
                            .height(backButtonHeight())
                            .width(backButtonWidth())
                            .clickable(onClick = onClickBack),
                        color = Color.White,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.Center),
                        )
                    }
                }
            }
            TitleText(
                title = stringResource(R.string.almost_ready_title),
                fontSize = titleFontSize(),
                color = titleColor(),
            )
            DefaultSpacer()
            BodyText(
                text = message,
                fontSize = bodyFontSize(),
                color = colorResource(R.color.gray_dark_accent),
            )
            DefaultSpacer()
            BodyText(
                text = stringResource(R.string.remove_products_warning),
                fontSize = bodyFontSize(),
                color = colorResource(R.color.gray_dark_accent),
            )
            LargeSpacer()
            // The weight(1f) gives the list all height left in the Column, so the button and link
            // below stay pinned at the bottom and a long list scrolls inside its own area.
            VerticalItemList(
                modifier = Modifier.weight(1f),
                items = restrictedList,
            ) { item ->
                ProductCard(title = item.name, imageUrl = item.imageUrl)
            }
            DefaultSpacer()
            // The button shows the continue_shopping string but calls onClickRemove; the wording
            // and the action are set separately here.
            PrimaryButton(
                text = stringResource(R.string.continue_shopping),
                fontSize = titleFontSize(),
                height = dimensionResource(R.dimen.margin_48),
                fullWidth = true,
                onClick = onClickRemove,
            )
            DefaultSpacer()
            Box(
                modifier = Modifier
                    .height(cardHeight())
                    .fillMaxWidth(),
            ) {
                AlignCenter {
                    TitleText(
                        title = stringResource(R.string.cart_delivey_window_fail_btn),
                        fontSize = titleFontSize(),
                        modifier = Modifier.clickable { onClickBack() },
                    )
                }
            }
            DefaultSpacer()
        }
    }
}

/**
 * Delivery or pickup setup: address summary, day and time window selection and the save button.
 */
@Composable
fun DeliveryMode(
    isDelivery: Boolean,
    minimumAmountForFreeShippingMessage: AnnotatedString,
    address: Address?,
    baseDateList: DeliveryInfo,
    changeDeliveryAddress: (Boolean) -> Unit,
    saveData: (DeliveryInfo) -> Unit,
    simulationResponseType: String,
    hasSimulationResult: Boolean,
    hasCartRestriction: Boolean,
    cartRestrictionMsg: String,
    storeOpeningTime: String,
    getAddressLocal: () -> Unit,
    continueToRemoveItems: (DeliveryInfo) -> Boolean,
    isLoading: Boolean,
    finishActivity: () -> Unit,
) {
    // The remember has no key, so this working copy survives recompositions and is not replaced
    // just because baseDateList changes; the check below decides when to reset it.
    var dates by remember { mutableStateOf(baseDateList.copy()) }
    // Reset the local selection once the incoming dates no longer match it
    if (!sameDates(dates, baseDateList)) {
        dates = baseDateList.copy()
    }

    // The Unit key runs getAddressLocal only once, when DeliveryMode enters the composition, and
    // not on later recompositions.
    LaunchedEffect(Unit) {
        getAddressLocal()
    }

    // Fixed at the first isDelivery value: this is a read-only delegate and is never reset, so
    // later changes to isDelivery do not switch the screen between delivery and pickup.
    val deliverySelected by remember { mutableStateOf(isDelivery) }

    // While address is null nothing is drawn at all, including the bottom button.
    if (address != null) {
        // The schedule error replaces the pickers only after a simulation result exists and its
        // type is exactly "error" or "empty"; any other string shows the normal day and window
        // lists.
        val showScheduleError = hasSimulationResult &&
            (simulationResponseType == "error" || simulationResponseType == "empty")

        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = contentPadding()),
            ) {
                LargeSpacer()
                // The edit action passes the current mode to changeDeliveryAddress, so the caller
                // can tell a delivery address change from a pickup shop change.
                SummaryInfoRowWithTitleAndAction(
                    title = stringResource(if (deliverySelected) R.string.deliver_address else R.string.pickup_shop),
                    block = {
                        if (deliverySelected) {
                            AddressInfo(address)
                        } else {
                            // In pickup mode the address fields describe the shop: street and
                            // number form the title, and complement is the subtitle.
                            IconInfoRow(
                                title = "${address.street} ${address.number}",
                                subtitle = address.complement,
                                icon = R.drawable.ic_ubication_pin,
                                startPadding = sheetCornerRadius(),
                                endPadding = sheetCornerRadius(),
                            )
                        }
                    },
                    action = {
                        Icon(imageVector = Icons.Filled.Edit, contentDescription = null)
                    },
                    onClick = { changeDeliveryAddress(deliverySelected) },
                )
                SmallSpacer()
                if (showScheduleError) {
                    // "error" and "empty" each get their own message and icon; both reuse the
                    // day-selection title so the section header stays the same.
                    val scheduleMessage = stringResource(
                        if (simulationResponseType == "error") {
                            R.string.delivery_time_schedule_error
                        } else {
                            R.string.delivery_time_schedule_empty
                        },
                    )
                    SectionSpacer()
                    Text(
                        text = stringResource(
                            if (deliverySelected) R.string.day_selection else R.string.delivery_pickup_date,
                        ),
                        style = sectionTitleStyle(),
                    )
                    // String.format fills the resource's placeholder with storeOpeningTime, using
                    // the default locale.
                    AlertMessage(
                        text = String.format(scheduleMessage, storeOpeningTime),
                        modifier = Modifier.padding(top = contentPadding()),
                        iconRes = if (simulationResponseType == "error") {
                            R.drawable.ic_exclamation_circle
                        } else {
                            R.drawable.ic_warning
                        },
                    )
                } else {
                    DefaultSpacer()
                    DividerLine(dividerColor())
                    SmallSpacer()
                    RowWithTitle(
                        title = stringResource(
                            if (deliverySelected) R.string.day_selection else R.string.delivery_pickup_date,
                        ),
                    ) {
                        Column {
                            DefaultSpacer()
                            Box {
                                // Each tap replaces the whole copy with the result of selectDay;
                                // the state write recomposes the list, which then reads
                                // isSelectedDay from the new copy.
                                HorizontalItemList(items = dates.availableDays) { day ->
                                    DayDateCard(
                                        day = day.day,
                                        date = day.date,
                                        isSelected = dates.isSelectedDay(day),
                                        isLoading = isLoading,
                                        selectElement = { dates = dates.selectDay(day) },
                                    )
                                }
                            }
                        }
                    }
                    ExtraLargeSpacer()
                    RowWithTitle(
                        title = stringResource(
                            if (deliverySelected) {
                                R.string.time_window_selection
                            } else {
                                R.string.time_window_selection_pickup
                            },
                        ),
                    ) {
                        Column {
                            // The restriction alert appears above the time windows but does not
                            // hide them; the restriction is handled when the user presses save.
                            if (hasCartRestriction) {
                                AlertMessage(
                                    text = cartRestrictionMsg,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = contentPadding()),
                                    iconRes = R.drawable.ic_exclamation_circle_red,
                                    backgroundColor = alertErrorColor(),
                                    textStyle = alertErrorTextStyle(),
                                )
                            }
                            DefaultSpacer()
                            // The outer Column scrolls vertically, so the list gets a fixed 350 dp
                            // height here to bound it inside the scrolling content.
                            Box(modifier = Modifier.height(350.dp)) {
                                VerticalItemList(items = dates.timeWindows) { timeWindow ->
                                    TimeWindowCard(
                                        time = timeWindow.time,
                                        title = timeWindow.title,
                                        isSelected = dates.isSelectedTimeWindow(timeWindow),
                                        isAvailable = timeWindow.endDateUtc.isNotEmpty(),
                                        isLoading = isLoading,
                                        onSelectTimeWindows = { dates = dates.selectTimeWindow(timeWindow) },
                                    )
                                }
                            }
                        }
                    }
                }
                // The button is drawn over the bottom of the Box, so this spacer lets the last
                // rows scroll clear of it. It is taller in delivery mode because only that mode
                // can show the free-shipping header above the button.
                VerticalSpacer(
                    dimensionResource(if (deliverySelected) R.dimen.margin_130 else R.dimen.margin_100),
                )
            }

            // With a schedule error the button text changes and the tap calls finishActivity
            // directly; otherwise it goes through the save logic below.
            BottomActionButton(
                text = stringResource(
                    if (showScheduleError) R.string.delivery_time_schedule_error_button_text else R.string.save,
                ),
                onClick = if (showScheduleError) {
                    finishActivity
                } else {
                    {
                        // With restricted items the removal flow runs first and may take over the save
                        if (!hasCartRestriction || !continueToRemoveItems(dates)) {
                            saveData(dates)
                        }
                    }
                },
                header = {
                    if (deliverySelected && minimumAmountForFreeShippingMessage.isNotBlank()) {
                        // Shown only in delivery mode and only when the message has visible text.
                        // It is centred and cut to two lines with an ellipsis.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = contentPadding()),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = minimumAmountForFreeShippingMessage,
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = captionTextStyle(captionFontSize()),
                            )
                        }
                    }
                },
                modifier = Modifier.align(Alignment.BottomCenter),
                enabled = (showScheduleError || dates.availableDays.isNotEmpty()) && !isLoading,
            )
        }
    }
}

/**
 * Single day card in the delivery date picker list.
 */
@Composable
fun DayDateCard(
    day: String,
    date: String,
    isSelected: Boolean,
    isLoading: Boolean,
    selectElement: () -> Unit,
) {
    // End padding alone keeps neighbouring cards apart in the horizontal list.
    Box(modifier = Modifier.padding(end = spacingSmall())) {
        // While loading the card gets a fixed placeholder size and light grey colour, with no text
        // inside. Otherwise its size follows its content. Loading wins over selection when
        // choosing the colour.
        SpidCard(
            modifier = if (isLoading) {
                Modifier
                    .width(dayCardWidth())
                    .height(cardHeight())
            } else {
                Modifier
            },
            color = if (isLoading) Color.LightGray else if (isSelected) selectedCardColor() else Color.White,
            onClick = { selectElement() },
            isLoading = isLoading,
        ) {
            if (!isLoading) {
                // IntrinsicSize.Max makes the column as wide as its widest text, so the day and
                // date rows share one width and CenteredRow centres each one within it.
                Column(
                    modifier = Modifier.width(IntrinsicSize.Max).then(
                        Modifier.padding(
                            start = contentPadding(),
                            end = cardEndPadding(),
                            top = spacingSmall(),
                            bottom = spacingSmall(),
                        ),
                    ),
                ) {
                    // Only the selected card is bold, on both lines, so the selection also shows
                    // without relying on colour.
                    CenteredRow {
                        Text(
                            text = day,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                        )
                    }
                    CenteredRow {
                        Text(
                            text = date,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Product row with a rounded thumbnail and the product name.
 */
@Composable
fun ProductCard(
    title: String = "SAMPLE PRODUCT NAME",
    imageUrl: String = "https://images.immediate.co.uk/production/volatile/sites/30/2020/08/roast-beef-recipes-536cd86.jpg",
) {
    // Vertical padding spaces the rows in the restricted-items list.
    Row(
        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.margin_6)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Card gives the thumbnail its elevation. Clipping the image to the same corner radius
        // keeps its corners inside the card's rounded shape.
        Card(
            shape = RoundedCornerShape(spacingSmall()),
            elevation = dimensionResource(R.dimen.margin_10),
        ) {
            // Coil loads imageUrl asynchronously through the remembered painter at a fixed 44 dp
            // square, so the row height does not change when the image arrives.
            Image(
                painter = rememberAsyncImagePainter(imageUrl),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(R.dimen.margin_44))
                    .clip(RoundedCornerShape(spacingSmall())),
            )
        }
        HorizontalSpacer(dimensionResource(R.dimen.margin_6))
        // weight(1f) gives the name all width left after the thumbnail. With maxLines 1, a long
        // name stays on a single line.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            style = productNameTextStyle().copy(color = productNameColor()),
        )
    }
}

/**
 * Time window row in the delivery time-slot picker.
 */
@Composable
fun TimeWindowCard(
    icon: Int = 0,
    time: String,
    title: String,
    isSelected: Boolean,
    isAvailable: Boolean,
    isLoading: Boolean,
    onSelectTimeWindows: () -> Unit,
) {
    // Bottom padding separates windows stacked in the vertical list.
    Box(modifier = Modifier.padding(bottom = spacingSmall())) {
        // Height is fixed in both loading and loaded states, so rows do not jump when loading
        // ends. The colour follows the same order as DayDateCard: loading, then selected, then
        // white.
        SpidCard(
            modifier = Modifier.height(cardHeight()),
            color = if (isLoading) Color.LightGray else if (isSelected) selectedCardColor() else Color.White,
            onClick = { onSelectTimeWindows() },
            isLoading = isLoading,
        ) {
            if (!isLoading) {
                Box(modifier = Modifier.height(cardHeight())) {
                    CenteredContent {
                        // Zero means no icon. DeliveryMode never passes an icon, so its time
                        // windows show none.
                        if (icon != 0) {
                            Icon(painter = painterResource(icon), contentDescription = null)
                        }
                        // The title is bolded for the selected window, but the time line is not;
                        // that line instead shows availability through the strike-through.
                        Text(
                            text = title,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                        )
                        Text(
                            text = time,
                            textDecoration = if (isAvailable) null else TextDecoration.LineThrough,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Decides whether DeliveryMode keeps its local selection. It compares only the availableDays of
 * the two values with ==, and treats an empty incoming list as a match, so an empty input never
 * clears the current copy. For example, local days [A, B] against incoming [] gives true, and
 * against incoming [A, C] gives false.
 */
fun sameDates(localDates: DeliveryInfo, baseDates: DeliveryInfo): Boolean =
    localDates.availableDays == baseDates.availableDays ||
        baseDates.availableDays.isEmpty()
