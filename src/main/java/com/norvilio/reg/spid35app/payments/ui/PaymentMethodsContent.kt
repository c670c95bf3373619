/*
 * Builds the payment methods screen from the activity's card state and turns each list action into
 * an activity call or a view model intent. The list reads selectedCard, listedCards and isLoading
 * from the activity. Deleting a card first opens a confirmation bottom sheet, stored in
 * activity.modalBottomSheet, and only its accept choice sends the delete intent.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.TitleBar
import com.norvilio.reg.spid35app.style.uicomponent.compose.V2BackgroundLightModeLight
import app.ui.intent.UiIntent
import app.resources2.StringResources

/**
 * Payment Methods screen content: the title bar and the list of payment methods.
 */
class PaymentMethodsContent(
    private val activity: PaymentsActivity,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        activity.setToolbarVisible(true)
        Column(modifier = Modifier.background(V2BackgroundLightModeLight)) {
            // Back resets the payment flow and finishes the activity, as ExitPaymentsAction does,
            // instead of popping the navigation stack.
            TitleBar(
                onBack = { activity.resetPaymentFlow(); activity.finish() },
                title = androidx.compose.ui.res.stringResource(StringResources.toolbar_title_payment_mode),
            )
            // Adding a payment method only sends ReloadIntent from here.
            PaymentMethodsList(
                selectedCard = activity.selectedCard,
                listOfCards = activity.listedCards,
                needsUpdate = activity.isLoading,
                onSelectPayment = { token -> activity.onPaymentMethodSelected(token) },
                onAddNewPaymentMethod = { activity.viewModel.handleIntent(UiIntent.ReloadIntent) },
                goToBankAccount = { activity.setSheetVisible(false) },
                onDeleteCard = { cardToken ->
                    activity.modalBottomSheet =
                        ComposeBottomSheetDialog.newInstance {
                            // Both callbacks read activity.modalBottomSheet when clicked, so they
                            // dismiss the sheet assigned just above. The delete intent uses the
                            // captured cardToken, so it names the card whose delete was tapped.
                            DeleteCardDialog(
                                onAccept = {
                                    activity.viewModel.handleIntent(UiIntent.DeleteCardUserIntent(cardToken))
                                    activity.modalBottomSheet.dismiss()
                                },
                                onReject = {
                                    activity.modalBottomSheet.dismiss()
                                },
                            )
                        }
                    activity.modalBottomSheet.show(activity.supportFragmentManager, "bottom")
                },
            )
        }
    }
}
