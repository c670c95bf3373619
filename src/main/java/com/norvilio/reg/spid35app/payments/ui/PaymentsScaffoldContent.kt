/*
 * Routes the payment flow between screens with a NavHost keyed by route strings, sends every back
 * press through one handler, and overlays a message card while showLoadingState is true. Shared
 * MutableState values and the activity are passed into the screens. The success route shows a
 * card-type notification and starts the timeout timer.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.norvilio.reg.spid35app.R
import app.delivery.CardType
import com.norvilio.reg.spid35app.style.uicomponent.compose.MessageCard
import kotlin.jvm.internal.Ref

/**
 * Builds the main content of the payments screen using Jetpack Navigation.
 *
 * It handles screen transitions, back press interception, and the notification message.
 */
internal class PaymentsScaffoldContent(
    private val navController: NavHostController,
    private val startDestination: String,
    private val iconHolder: Ref.IntRef,
    private val messageHolder: Ref.ObjectRef<String>,
    private val activity: PaymentsActivity,
    private val cardNameState: MutableState<String>,
    private val cardNumberText: String,
    private val cardExpiryState: MutableState<String>,
    private val cardCvvState : MutableState<String>,
    private val cardNumberInputState: MutableState<TextFieldValue>,
    private val showDialogState: MutableState<Boolean>,
    private val showLoadingState: MutableState<Boolean>
) {

    /**
     * Composes the NavHost and handles in-screen notifications.
     *
     * @param padding Padding values provided by Scaffold.
     */
    @Composable
    fun showScaffoldContent(padding: PaddingValues) {
        // Because it is always enabled, this takes every system back press away from the default
        // handling and passes it to BackOrExitAction with the nav controller.
        BackHandler(enabled = true, onBack = BackOrExitAction(activity, navController))

        NavHost(
            navController = navController,
            startDestination = startDestination,
            modifier = androidx.compose.ui.Modifier.padding(padding)
        ) {
            // Route names here must match those used by navigation elsewhere, such as the popUpTo
            // targets "init" and "payment" and the "paymentAddSuccesfull" destination.
            composable("init") {
                InitScreen(activity)
            }
            composable("payment") { PaymentScreen(activity) }
            composable("paymentNewCard") { AddCardScreen(activity, navController) }
            composable("webviewNewCard") {
                // The card name, expiry and CVV states are passed in as this screen's URL, success
                // and failure states.
                WebpayScreen(
                    activity = activity,
                    navController = navController,
                    urlState = cardNameState,
                    bin = cardNumberText,
                    successState = cardExpiryState,
                    failureState = cardCvvState
                ) }
            composable("paymentNorvilioValidation"){ NorvilioCardScreen(cardNumberInputState,showDialogState,activity,navController) }
            composable("paymentAddSuccesfull") {
                // Card type is matched by its cardName string. A credit type gives the credit
                // message, a space and the last digits, and any unmatched type gives an empty
                // string.
                val cardMessage = when (activity.cardType) {
                    // messages depend on card type
                    CardType.NORVILIO.cardName -> "${stringResource(R.string.notification_msg_norvilio)} ${activity.addedCardLastDigits}"
                    CardType.CREDIT.cardName -> "${stringResource(R.string.notification_msg_credit)} ${activity.addedCardLastDigits}"
                    CardType.PREPAID.cardName -> "${stringResource(R.string.notification_msg_prepaid)} ${activity.addedCardLastDigits}"
                    CardType.DEBIT.cardName -> "${stringResource(R.string.notification_message_debit_card)} ${activity.addedCardLastDigits}"
                    else -> ""
                }

                // Keyed on Unit, this runs once when the destination enters composition, not on
                // each recomposition; the text is set before the notification is shown.
                LaunchedEffect(Unit) {
                    activity.setNotificationText(cardMessage)
                    activity.notificationHelper.show()
                }

                CardAddSuccessView{
                    // Starts the timeout timer once, when the success view first composes its
                    // content.
                    LaunchedEffect(Unit) {
                        PaymentTimeoutTimer(activity).start()
                    }
                }
            }
        }

        /**
         * Shows the notification message card while it is visible.
         */

        if (showLoadingState.value) {
            // Compose does not observe the Ref holders, so a new icon or message appears only when
            // something else recomposes, such as a change to this flag.
            MessageCard(
                icon = iconHolder.element,
                message = messageHolder.element
            )
        }
    }
}
