/*
 * Builds the checkout screen as one scrolling column: cards for the delivery address and window,
 * the receiver and the payment method, then the injected cartItemContent, the amounts read from a
 * Checkout, a terms checkbox and the Pagar button, with an error dialog drawn outside the column.
 * All data comes in as plain values and callbacks. The small callable classes below turn Compose
 * State holders and CheckoutIntent dispatch into those callbacks, and they write state through a
 * cast to MutableState. Amounts are formatted by Checkout extensions that divide cents by 100 and
 * use the checkout address's country.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.checkout.intent.CheckoutIntent
import app.delivery.DeliveryInfo
import app.delivery.PaymentMethod
import app.resources2.StringResources
import app.validation.PriceFormatter
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel
import com.norvilio.reg.spid35app.style.uicomponent.compose.ActionCard
import com.norvilio.reg.spid35app.style.uicomponent.compose.CheckboxWithLabel
import com.norvilio.reg.spid35app.style.uicomponent.compose.InfoDivider
import com.norvilio.reg.spid35app.style.uicomponent.compose.PrimaryButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.captionTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.headlineTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.hintTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.marginSize16
import com.norvilio.reg.spid35app.style.uicomponent.compose.marginSize8
import analytics.SpidAnalyticsLogger as AnalyticsLogger

/**
 * The checkout: where the order goes (address and delivery window), who picks it up, how it is
 * paid, the coupon ([cartItemContent]), the totals, and the terms that must be accepted before
 * [onTycDone] places the order.
 */
@Composable
fun CheckoutScreen(
    checkout: Checkout?,
    screenTitle: String,
    paymentMethod: PaymentMethod?,
    address: Address?,
    deliveryInfo: DeliveryInfo?,
    pickUpPersonForm: PickupPersonForm?,
    isExpanded: Boolean,
    isTooltipVisible: Boolean,
    toolbarElevation: Float,
    onTooltipToggle: (Boolean) -> Unit,
    isPickupAvailable: Boolean,
    onPickupSelected: () -> Unit,
    onChangePickUpPerson: () -> Unit,
    onChangePopUpPerson: () -> Unit,
    onEditPopUpPerson: () -> Unit,
    onViewTyc: () -> Unit,
    onCheckout: () -> Unit,
    onTycDone: () -> Unit,
    isCheckoutEnabled: Boolean,
    onTycClose: () -> Unit,
    onCheckboxToggled: (Boolean) -> Unit,
    onDialogDismiss: () -> Unit,
    showErrorDialog: Boolean,
    onShowErrorDialog: () -> Unit,
    analytics: AnalyticsLogger?,
    cartItemContent: @Composable () -> Unit,
    onDeliveryOptions: () -> Unit = {}
) {
    // One remembered scroll state keeps the position across recompositions. Because padding comes
    // after verticalScroll, the padding lies inside the scrolled content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = marginSize16(), vertical = marginSize8())
    ) {
        // An empty title drops the headline row entirely rather than leaving a blank line.
        if (screenTitle.isNotEmpty()) {
            Text(text = screenTitle, style = headlineTextStyle())
        }
        ActionCard(
            title = "Dirección de entrega",
            block = {
                Column {
                    // Null address parts are removed before joining with spaces, so street "A",
                    // number null and city "C" give "A C". A null address gives an empty caption.
                    Text(
                        text = address?.let { listOfNotNull(it.street, it.number, it.city).joinToString(" ") }.orEmpty(),
                        style = captionTextStyle()
                    )
                    // The delivery window line appears only when deliveryInfo exists and its
                    // startDateUtc is non-empty. Day and time are joined with a single space.
                    deliveryInfo?.takeIf { it.startDateUtc.isNotEmpty() }?.let {
                        Text(text = "${it.day} ${it.time}", style = captionTextStyle())
                    }
                }
            },
            action = { Text(text = stringResource(StringResources.change), style = hintTextStyle()) },
            onClick = onDeliveryOptions
        )
        InfoDivider()
        // The tap target depends on isExpanded: once ProceedAction has set it, the card calls
        // onEditPopUpPerson, and before that it calls onChangePopUpPerson. A missing form or name
        // shows an empty caption, with surrounding whitespace trimmed.
        ActionCard(
            title = "Quién recibe",
            block = { Text(text = pickUpPersonForm?.fullName?.trim().orEmpty(), style = captionTextStyle()) },
            action = { Text(text = stringResource(StringResources.another_person), style = hintTextStyle()) },
            onClick = if (isExpanded) onEditPopUpPerson else onChangePopUpPerson
        )
        InfoDivider()
        // With no payment method, the caption falls back to the add-payment-method string. Tapping
        // the card calls onPickupSelected.
        ActionCard(
            title = stringResource(StringResources.payment_select),
            block = {
                Text(
                    text = paymentMethod?.paymentName
                        ?: stringResource(StringResources.add_payment_method),
                    style = captionTextStyle()
                )
            },
            action = { Text(text = stringResource(StringResources.change), style = hintTextStyle()) },
            onClick = onPickupSelected
        )
        InfoDivider()
        // The injected content is composed between two dividers, after the payment card and before
        // the amounts.
        cartItemContent()
        InfoDivider()
        // The amounts block exists only once a checkout is loaded. A null checkout shows no
        // amounts and also keeps Pagar disabled.
        checkout?.let {
            SummaryLine("Productos", it.formatAmount(it.subtTotal))
            SummaryLine("Despacho", it.formatAmount(it.shippingCost))
            // The discount row is shown only for a strictly positive total, so a total of 0f hides
            // it. Tapping the row calls onCheckout.
            if (it.discounts.total > 0f) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    TextButton(onClick = onCheckout) {
                        Text(text = "Total descuentos: " + it.formatDiscountTotal(), style = hintTextStyle())
                    }
                }
            }
            // The total shown here is totalTmp, while formatCheckoutTotal formats totalNorvilio
            // instead.
            SummaryLine("Total", it.formatAmount(it.totalTmp))
        }
        // The checkbox's checked state is isCheckoutEnabled itself. Ticking it therefore only
        // shows once the caller feeds the new value back after onCheckboxToggled.
        CheckboxWithLabel(
            checked = isCheckoutEnabled,
            onCheckedChange = onCheckboxToggled,
            label = "Acepto los términos y condiciones"
        )
        TextButton(onClick = onViewTyc) {
            Text(text = "Ver términos y condiciones", style = hintTextStyle())
        }
        // Both conditions must hold. For example, terms accepted but checkout still null gives a
        // disabled button, and so does a loaded checkout with the terms unticked.
        PrimaryButton(
            text = "Pagar",
            enabled = isCheckoutEnabled && checkout != null,
            onClick = onTycDone
        )
    }
    // The dialog sits outside the Column, so it is not part of the scrolled content. It stays up
    // for as long as showErrorDialog is true.
    if (showErrorDialog) {
        // Dismissing outside the dialog calls only onDialogDismiss. The confirm button calls
        // onShowErrorDialog and then onTycClose, in that order.
        AlertDialog(
            onDismissRequest = onDialogDismiss,
            text = { Text(text = "No pudimos procesar tu pago") },
            confirmButton = {
                TextButton(onClick = {
                    onShowErrorDialog()
                    onTycClose()
                }) { Text(text = "Entendido") }
            }
        )
    }
}

@Composable
private fun SummaryLine(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = marginSize8())) {
        Text(text = label, style = captionTextStyle())
        // The weighted Spacer takes all the free width, so the label stays at the start and the
        // value is pushed to the end edge.
        Spacer(modifier = Modifier.weight(1f))
        Text(text = value, style = headlineTextStyle())
    }
}

/** A discount line of the checkout, shown in the discounts sheet. */
data class CheckoutItem(val name: String, val address: String, val icon: Int)

// The screen's state holders, read under the names CheckoutScreenContent gives them.
val State<Boolean>.isExpanded: Boolean get() = value
val State<Boolean>.isVisible: Boolean get() = value
val State<Boolean>.isLoading: Boolean get() = value
val State<Boolean>.isFlagTrue: Boolean get() = value
/**
 * Each accessor returns the holder's current value. When read during composition, Compose
 * subscribes the caller to later changes.
 */
val State<Checkout>.checkout: Checkout? get() = value
fun State<Address>.getAddress(): Address? = value
val State<DeliveryInfo>.deliveryInfo: DeliveryInfo? get() = value
val State<PickupPersonForm>.pickUpPersonForm: PickupPersonForm? get() = value
val State<List<CheckoutItem>>.cartItems: List<CheckoutItem> get() = value.orEmpty()

/**
 * Precondition: the holder must really be a MutableState, otherwise the cast throws
 * ClassCastException. Every setter class below writes through this.
 */
private fun <T> State<T>.set(value: T) {
    (this as MutableState<T>).value = value
}

/** Shows or hides the tooltip. */
class BooleanStateSetter(private val state: State<Boolean>) : (Boolean) -> Unit {
    /**
     * The new visibility is written straight into the shared holder, and readers recompose with
     * it.
     */
    override fun invoke(visible: Boolean) = state.set(visible)
}

/** The payment row: open the payment methods. */
class SelectNoneAction(private val onIntent: (CheckoutIntent) -> Unit) : () -> Unit {
    /**
     * The payment-method change request is forwarded as an intent; nothing is written locally.
     */
    override fun invoke() = onIntent(CheckoutIntent.ChangePaymentMethodUiIntent)
}

/** The signed-in user picks the order up. */
class CurrentUserAction(
    private val onUserSelected: (FullUserModel) -> Unit,
    private val currentUserState: State<FullUserModel>
) : () -> Unit {
    /**
     * The user is read when the action runs, not when it is built, so the latest value of
     * currentUserState is passed on.
     */
    override fun invoke() = onUserSelected(currentUserState.value)
}

/** Opens the pickup-person form and marks the section expanded. */
class ProceedAction(
    private val onProceed: () -> Unit,
    private val onIntent: (CheckoutIntent) -> Unit,
    private val isExpandedState: State<Boolean>
) : () -> Unit {
    /**
     * The caller's onProceed runs first, then the section is marked expanded, then the intent is
     * sent. After this, the receiver card switches to onEditPopUpPerson.
     */
    override fun invoke() {
        onProceed()
        isExpandedState.set(true)
        onIntent(CheckoutIntent.PickupPersonClicked)
    }
}

/** Edits the pickup person already chosen. */
class ChooseOtherAction(private val onIntent: (CheckoutIntent) -> Unit) : () -> Unit {
    /**
     * Unlike ProceedAction, this sends the same intent without touching the expanded flag or
     * calling onProceed.
     */
    override fun invoke() = onIntent(CheckoutIntent.PickupPersonClicked)
}

/** The terms checkbox: payment stays locked until they are accepted and a payment method is set. */
class SubmitAction(
    private val onIntent: (CheckoutIntent) -> Unit,
    private val paymentMethod: PaymentMethod?,
    private val isCompletedState: State<Boolean>,
    private val canSubmitState: State<Boolean>
) : (Boolean) -> Unit {
    /**
     * paymentMethod is captured when the action is built, so a method chosen later counts only
     * after a new SubmitAction is made. Accepted true with a null method sets isCompleted true and
     * canSubmit false; unticking sets both false.
     */
    override fun invoke(accepted: Boolean) {
        isCompletedState.set(accepted)
        canSubmitState.set(accepted && paymentMethod != null)
    }
}

/** Closing the payment error dialog clears both payment flags. */
class ResetStatesAction(
    private val isLoadingState: State<Boolean>,
    private val isCompletedState: State<Boolean>
) : () -> Unit {
    /**
     * Both flags are cleared together, so no loading or completed state survives the closed
     * dialog.
     */
    override fun invoke() {
        isLoadingState.set(false)
        isCompletedState.set(false)
    }
}

/**
 * The coupon row: its state lives in [isFlagTrue]; applying and deleting go to the view model as
 * [CheckoutIntent.ValidateCuponCode].
 */
fun SelectionContent(
    onIntent: (CheckoutIntent) -> Unit,
    step: Int,
    isFlagTrue: State<CartItemAction>
): @Composable () -> Unit = {
    RenderCouponComponent(
        componentState = isFlagTrue.value,
        validateCouponListener = { code, delete -> onIntent(CheckoutIntent.ValidateCuponCode(code, delete)) },
        stateOnAction = { isFlagTrue.set(it) }
    )
}

// The checkout's amounts come in cents, in the currency of the checkout address's country.
internal fun Checkout.formatAmount(cents: Float): String = PriceFormatter().format(cents / 100, address.country)

/** All the discounts of the checkout, as a negative amount. */
fun Checkout.formatDiscountTotal(): String = PriceFormatter().formatDiscount(discounts.total / 100, address.country)

/** The coupon's share of the discounts, as a negative amount. */
fun Checkout.formatCouponDiscount2(): String = PriceFormatter().formatDiscount((totalCouponDiscount ?: 0f) / 100, address.country)

/** The discounts sheet: each discount line, the coupon's share and the total. */
@Composable
fun discountSection(items: List<CheckoutItem>, cuponDiscount: String, totalDiscount: String, onClose: () -> Unit) {
    // The sheet lists every item through itemContent, then the coupon line, then the total line.
    // An empty list still shows both summary lines and the close button.
    Column(modifier = Modifier.fillMaxWidth().padding(marginSize16())) {
        Text(text = "Descuentos", style = headlineTextStyle())
        items.forEach { CheckoutComposables.itemContent(it) }
        SummaryLine("Cupón", cuponDiscount)
        SummaryLine("Total descuentos", totalDiscount)
        PrimaryButton(text = "Entendido", onClick = onClose)
    }
}
