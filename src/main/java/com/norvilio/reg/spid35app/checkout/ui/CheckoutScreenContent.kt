/*
 * Renders the checkout screen by turning injected callbacks and Compose State holders into the
 * arguments of CheckoutScreen. Values come from the State holders inside renderScreen. Most user
 * events go to wrapper action objects or lambdas that forward to onIntent and the other callbacks.
 * Before rendering, a collapsed state clears one payment type through onPaymentChanged.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

import app.checkout.intent.CheckoutIntent
import app.delivery.DeliveryInfo
import app.delivery.PaymentMethod
import app.resources2.StringResources

import analytics.SpidAnalyticsLogger as AnalyticsLogger

import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel

/**
 * paymentMethod is a plain constructor value rather than State, so onPaymentChanged(null) does not
 * change it here: the same render still passes the original method to CheckoutScreen and bases
 * isPickupAvailable on it.
 */
class CheckoutScreenContent(
    private val setToolbarTitle: (String, Boolean, Boolean) -> Unit,
    private val paymentMethod: PaymentMethod?,
    private val onPaymentChanged: (PaymentMethod?) -> Unit,
    private val screenTitle: String,
    private val toolbarElevation: Float,
    private val isVisibleState: State<Boolean>,
    private val onIntent: (CheckoutIntent) -> Unit,
    private val contentFlags: Int,
    private val onUserSelected: (FullUserModel) -> Unit,
    private val currentUserState: State<FullUserModel>,
    private val isExpandedState: State<Boolean>,
    private val onProceed: () -> Unit,
    private val onCartAction: (List<CheckoutItem>, String, String) -> Unit,
    private val cartItemsState: State<List<CheckoutItem>>,
    private val onSelectionDone: () -> Unit,
    private val hasFlag: Boolean,
    private val isLoadingState: State<Boolean>,
    private val isCompletedState: State<Boolean>,
    private val analytics: AnalyticsLogger?,
    private val checkoutState: State<Checkout>,
    private val addressState: State<Address>,
    private val deliveryState: State<DeliveryInfo>,
    private val pickupPersonState: State<PickupPersonForm>,
    private val canSubmitState: State<Boolean>,
    private val cartItemActionState: State<CartItemAction>
) {

    @Composable
    fun renderScreen(backStackEntry: NavBackStackEntry) {
        // This call sits directly in the composable body, so the toolbar title is set again on
        // every recomposition; stringResource needs this composable context.
        setToolbarTitle(stringResource(StringResources.order_detail_toolbar_title), true, true)

        val isExpanded = isExpandedState.isExpanded
        // Only a collapsed state with a method whose paymentType equals "pago entrega" exactly
        // (case-sensitive) triggers the reset; a null paymentMethod makes the comparison false and
        // skips it.
        if (!isExpanded) {
            if (paymentMethod?.paymentType == "pago entrega") {
                onPaymentChanged(null)
            }
        }

        val checkout = checkoutState.checkout
        // A null checkout falls back to an empty string, so both discount texts handed to
        // onCartAction are non-null.
        val discount = checkout?.formatDiscountTotal().orEmpty()
        val couponDiscount2 = checkout?.formatCouponDiscount2().orEmpty()
        val address = addressState.getAddress()
        val deliveryInfo = deliveryState.deliveryInfo
        val pickUpPersonForm = pickupPersonState.pickUpPersonForm
        val isExpanded2 = isExpandedState.isExpanded
        val isVisible = isVisibleState.isVisible
        // isCheckoutEnabled needs both the loading and the completed flags to be true. onCheckout
        // reads cartItems when clicked but uses the discount texts from this render, passing the
        // coupon text before the total discount. onTycDone first calls onSelectionDone, then logs
        // the order if analytics is present, and only then sends PlaceOrder.
        CheckoutScreen(
            checkout = checkout,
            screenTitle = screenTitle,
            paymentMethod = paymentMethod,
            address = address,
            deliveryInfo = deliveryInfo,
            pickUpPersonForm = pickUpPersonForm,
            isExpanded = isExpanded2,
            isTooltipVisible = isVisible,
            toolbarElevation = toolbarElevation,
            onTooltipToggle = BooleanStateSetter(isVisibleState),
            isPickupAvailable = paymentMethod != null,
            onPickupSelected = SelectNoneAction(onIntent),
            onChangePickUpPerson = CurrentUserAction(onUserSelected, currentUserState),
            onChangePopUpPerson = ProceedAction(onProceed, onIntent, isExpandedState),
            onEditPopUpPerson = ChooseOtherAction(onIntent),
            onViewTyc = { onIntent(CheckoutIntent.ShowTermsUiIntent) },
            onCheckout = {
                onCartAction.invoke(
                    cartItemsState.cartItems,
                    couponDiscount2,
                    discount
                )
            },
            onTycDone = {
                onSelectionDone()
                analytics?.logOrderPlaced()
                onIntent(CheckoutIntent.PlaceOrder)
            },
            isCheckoutEnabled = isLoadingState.isLoading && isCompletedState.isFlagTrue,
            onTycClose = { onIntent(CheckoutIntent.DismissErrorUiIntent) },
            onCheckboxToggled = SubmitAction(onIntent, paymentMethod, isCompletedState, canSubmitState),
            onDialogDismiss = onSelectionDone,
            showErrorDialog = hasFlag,
            onShowErrorDialog = ResetStatesAction(isLoadingState, isCompletedState),
            analytics = analytics,
            cartItemContent = SelectionContent(
                onIntent = onIntent,
                step = contentFlags,
                isFlagTrue = cartItemActionState
            ),
            onDeliveryOptions = { onIntent(CheckoutIntent.DeliveryOptionsClicked) }
        )
    }
}
