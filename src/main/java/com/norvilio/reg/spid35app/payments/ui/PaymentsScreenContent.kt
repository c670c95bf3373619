/*
 * Turns the payments view model's UI state into screen behavior in Compose. Content observes the
 * state LiveData and, on each recomposition, runs the matching when branch. That branch navigates
 * between string routes, dismisses or shows bottom sheets and dialogs, updates the activity's card
 * fields, and may send a follow-up intent back to the view model. Remembered local states and the
 * two shared Ref holders are handed to PaymentsScaffoldContent, which draws the screens, so values
 * written by a branch reach the rendered content on the next composition.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.compose.rememberNavController

import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog
import app.checkout.state5.PaymentState as PaymentsUiState
import app.delivery.selectFavoriteOrFirst
import app.delivery.toCardList
import app.ui.intent.UiIntent
import kotlin.jvm.internal.Ref
import resources.R

/**
 * sharedRef and resultHolder hold a notification icon id and message; the same objects go to the
 * scaffold content and to each notification coroutine, so a write through one is seen by the
 * others.
 */
internal class PaymentsScreenContent(
    private val activity: PaymentsActivity,
    private val sharedRef: Ref.IntRef,
    private val resultHolder: Ref.ObjectRef<String>,
) {

    @Composable
    internal fun Content() {

        val navController = rememberNavController()
        // Called on every recomposition; rememberNavController returns the same controller each
        // time, so the activity keeps one instance.
        activity.attachNavController(navController)
        // Until the LiveData holds a value, ClosedState is used, and no branch below matches it,
        // so nothing happens.
        val state = activity.viewModel.uiState.observeAsState(PaymentsUiState.ClosedState)
        val errorMessage = stringResource(R.string.notification_msg_error_add_card)

        // url, title and messageWebView receive the three redirect URLs and are passed to the
        // scaffold under its card parameter names.
        val url = remember { mutableStateOf("") }
        val title = remember { mutableStateOf("") }
        val messageWebView = remember { mutableStateOf("") }
        val showModalBottomSheet = remember { mutableStateOf(false) }
        val valueTextField = remember { mutableStateOf(TextFieldValue("")) }
        val success = remember { mutableStateOf(false) }

        // A LaunchedEffect keyed on Unit starts once where this is called and is not restarted by
        // recomposition; it is cancelled when the calling branch leaves composition, for example
        // when the state changes.
        val showNotification: @Composable (Int, String) -> Unit = { iconResId, message ->
            LaunchedEffect(Unit) {
                ShowNotificationCoroutine(sharedRef, iconResId, resultHolder, message, success, activity).run()
            }
        }

        Scaffold { innerPadding ->
            PaymentsScaffoldContent(
                navController = navController,
                startDestination = "init",
                iconHolder = sharedRef,
                messageHolder = resultHolder,
                activity = activity,
                cardNameState = url,
                cardNumberText = errorMessage,
                cardExpiryState = title,
                cardCvvState = messageWebView,
                cardNumberInputState = valueTextField,
                showDialogState = showModalBottomSheet,
                showLoadingState = success,
            ).showScaffoldContent(innerPadding)
        }

        // The branches run side effects directly in composition, so they repeat whenever Content
        // recomposes while the same state is current.
        when (val uiState = state.value) {
            PaymentsUiState.CancelledState -> {
                activity.dismissModalBottomSheet()
                navController.navigate("payment")
                activity.viewModel.handleIntent(UiIntent.NavigateBackIntent)
            }

            is PaymentsUiState.LoadingState -> {
                navController.navigate("paymentNewCard")
            }

            is PaymentsUiState.RedirectState.SuccessfulState -> {
                activity.dismissModalBottomSheet()
                // The three URLs are written into the remembered states handed to the scaffold,
                // and then the webview route is opened.
                url.value = uiState.url
                title.value = uiState.successUrl
                messageWebView.value = uiState.rejectedUrl
                navController.navigate("webviewNewCard")
            }

            PaymentsUiState.RedirectState.RedirectNone -> {
                activity.dismissModalBottomSheet()
                // Passed to the scaffold as showDialogState.
                showModalBottomSheet.value = true
                activity.viewModel.handleIntent(UiIntent.NavigateBackIntent)
            }

            is PaymentsUiState.LoadedState.SuccessfulState -> {
                activity.dismissModalBottomSheet()
                // An empty list keeps the previous cards, so the check below uses them: with 2
                // cards held and an empty result, hasCards becomes true and the route is payment.
                if (uiState.list.isNotEmpty()) {
                    activity.cards = toCardList(uiState.list)
                }
                activity.selectedCard = selectFavoriteOrFirst(activity.cards.toMutableList())
                activity.hasBankAccount = uiState.hasBankAccount
                if (activity.cards.isEmpty()) {
                    activity.hasCards = false
                    navController.navigate(
                        route = "paymentNewCard"
                    ) {
                        // This pops an existing "paymentNewCard" entry, and the entries above
                        // it, before the new one is added.
                        popUpTo("paymentNewCard") {
                            inclusive = true
                        }
                    }
                } else {
                    activity.hasCards = true
                    navController.navigate(
                        route = "payment"
                    ) { popUpTo("init") { inclusive = true }
                    }
                }
            }

            is PaymentsUiState.NavigationToPaymentWithMessageState -> {
                val route = "paymentNewCard"
                navController.navigate(route) {
                    popUpTo(route) { inclusive = true }
                }
                showNotification(uiState.iconResource, uiState.msg)
            }

            is PaymentsUiState.ResultCards.SuccessfulState -> {
                val currentCards = uiState.list
                val updatedCardList = if (uiState.list.isNotEmpty()) {
                    toCardList(currentCards)
                } else {
                    listOf()
                }
                activity.hasCards = updatedCardList.isNotEmpty()
                // Cards are replaced only when the list grew: with 2 held and 3 returned, the
                // added card is found and its last digits are recorded. Equal or smaller lists
                // leave activity.cards as is, though hasCards follows the new list.
                if (activity.cards.size < updatedCardList.size) {
                    val addedCard = findAddedCard(
                        oldList = activity.cards,
                        newList = updatedCardList
                    )
                    // Used when no added card is found.
                    val lastDigits = addedCard?.lastDigits ?: "1234"
                    activity.addedCardLastDigits = lastDigits
                    activity.cards = updatedCardList
                }
                activity.selectedCard = selectFavoriteOrFirst(activity.cards.toMutableList())
                activity.dismissModalBottomSheet()
                // Keyed on Unit, so the coroutine starts once per entry into this state, not on
                // each recomposition.
                LaunchedEffect(Unit) {
                    PaymentAddedCoroutine(
                        navController = navController,
                        activity = activity
                    ).run()
                }
            }

            PaymentsUiState.DismissedState -> {
                activity.dismissModalBottomSheet()
                navController.navigate("paymentNorvilioValidation")
                activity.viewModel.handleIntent(UiIntent.NavigateBackIntent)
            }

            PaymentsUiState.InitialState -> {
                activity.showLoadingDialog()
                // Shows the loading dialog and asks the view model to confirm; the state that
                // follows selects the next branch.
                activity.viewModel.handleIntent(UiIntent.ConfirmIntent)
            }

            is PaymentsUiState.CardsState.SuccessfulState -> {
                activity.dismissModalBottomSheet()
                val updatedCardList = toCardList(uiState.list)
                // Acts only when the list shrank, for example 3 held and 2 returned. The removed
                // card's message text plus its last digits is shown, and cards are replaced only
                // if that card is found.
                if(activity.cards.size > updatedCardList.size) {
                    val removedCard = findRemovedCard(
                        oldList = activity.cards,
                        newList = updatedCardList
                    )
                    removedCard?.apply {
                        val messageResId = activity.deletePaymentCardMessage(removedCard)
                        showNotification(
                            activity.successIcon,
                            "${activity.getString(messageResId)} ${removedCard.lastDigits}")
                        activity.cards = updatedCardList
                    }
                }
                // Recomputed from activity.cards whether or not they were replaced above.
                activity.selectedCard = selectFavoriteOrFirst(activity.cards.toMutableList())
                activity.dismissModalBottomSheet()
            }

            PaymentsUiState.CardsState.CardsLoading -> {
                activity.dismissModalBottomSheet()
                showNotification(
                    activity.errorIcon,
                    activity.getString(R.string.delete_card_message_error)
                )
            }

            PaymentsUiState.CardsState.CardsEmpty -> {
                activity.dismissModalBottomSheet()
                // A new sheet replaces the one held in activity.modalBottomSheet and is shown
                // under the tag bottom.
                activity.modalBottomSheet = ComposeBottomSheetDialog.newInstance {
                    BottomSheetContent(activity = activity).bottomSheetContent()
                }
                activity.modalBottomSheet.show(
                    activity.supportFragmentManager,
                    "bottom"
                )
            }

            PaymentsUiState.RetryState -> {
                activity.showLoadingDialog()
            }

            is PaymentsUiState.GenericErrorState -> {
                activity.loadingDialog.dismiss()
                // Retry re-sends the intent that failed, taken from the state; cancel finishes the
                // activity.
                activity.showWarningDialog(
                    messageResId = R.string.error_message_bank_account,
                    confirmText = activity.getText(R.string.offers_retry).toString(),
                    cancelText = activity.getText(R.string.err_key_general_btn_back).toString(),
                    onConfirmed = { activity.viewModel.handleIntent(uiState.originalIntent) },
                    onCancelled = {FinishActivityAction(activity).finishActivity()},
                    cancelable = true,
                )
                // Sent right after the dialog is shown, without waiting for the user's choice.
                activity.viewModel.handleIntent(userIntent = UiIntent.NavigateBackIntent)
            }

            else -> { /**EMPTY STATE**/ }
        }
    }
}
