package com.norvilio.reg.spid35app.payments.ui

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import analytics.SpidAnalyticsLogger
import app.delivery.CardType
import app.delivery.PaymentMethod
import app.di.DaggerPaymentsComponent
import app.ui.intent.UiIntent
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog
import kotlin.jvm.internal.Ref
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading
import payments.viewmodel.PaymentsViewModel

/**
 * Payment cards of the user: list, add (card type, then the Webpay page), delete. The screens are
 * the Compose routes of this package; they keep their data on the members below.
 */
class PaymentsActivity : BaseActivity() {

    lateinit var loadingDialog: LoadingDialogFragment

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var analyticsTracker: SpidAnalyticsLogger

    val viewModel: PaymentsViewModel by viewModels { viewModelFactory }

    lateinit var modalBottomSheet: ComposeBottomSheetDialog

    private var isSheetVisible = false

    var cards: List<PaymentMethod> = listOf()
        set(value) {
            field = value
            listedCardsState.value = value
        }
    var selectedCard: PaymentMethod? = null

    // Read by the list route only, so a new list (an answer after a deletion) redraws it.
    private val listedCardsState = mutableStateOf(cards)
    val listedCards: List<PaymentMethod> get() = listedCardsState.value
    var hasCards = false
    var hasBankAccount = false

    /** Card type chosen in the add-card flow, as a [CardType] cardName. */
    var cardType = ""
        private set
    var addedCardLastDigits = ""

    val successIcon = R.drawable.ic_check_circle_green
    val errorIcon = R.drawable.ic_error_red_circle

    private val loadingState = mutableStateOf(false)
    val isLoading: Boolean get() = loadingState.value

    private var awaitingConfirmation = false

    private val iconHolder = Ref.IntRef().apply { element = successIcon }
    private val messageHolder = Ref.ObjectRef<String>().apply { element = "" }
    private val messageVisibleState = mutableStateOf(false)

    private var navController: NavHostController? = null

    /** Shows the message card with the text set by [setNotificationText]. */
    val notificationHelper = NotificationHelper()

    inner class NotificationHelper {
        fun show() {
            messageVisibleState.value = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish before viewModel is first read.
        DaggerPaymentsComponent.builder()
            .create((applicationContext as CoreComponentProvider).getComponent())
            .inject(this)

        setContent {
            PaymentsScreenContent(this, iconHolder, messageHolder).Content()
        }
    }

    fun attachNavController(controller: NavHostController) {
        navController = controller
    }

    fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }

    fun setToolbarVisible(visible: Boolean) {
        if (visible) supportActionBar?.show() else supportActionBar?.hide()
    }

    fun setPaymentType(paymentType: String) {
        cardType = paymentType
    }

    fun setAwaitingConfirmation(awaiting: Boolean) {
        awaitingConfirmation = awaiting
    }

    fun isFlagSet() = awaitingConfirmation

    fun setNotificationText(text: String) {
        messageHolder.element = text
    }

    fun getIconResource() = iconHolder.element

    fun getMsg(): String = messageHolder.element

    fun getResultIcon() = errorIcon

    fun setSheetVisible(visible: Boolean) {
        isSheetVisible = visible
    }

    fun isModalVisible() = isSheetVisible

    /**
     * Closes the sheet this activity marked visible (the save-card question), if it is showing, and
     * the loading shown while the answer was awaited.
     */
    fun dismissModalBottomSheet() {
        loadingDialog.hideLoading()
        if (isSheetVisible && ::modalBottomSheet.isInitialized && modalBottomSheet.isAdded) {
            isSheetVisible = false
            modalBottomSheet.dismiss()
        }
        isSheetVisible = false
    }

    /** A card tapped in the list is kept as the one the checkout pays with (pref checkoutSelectedPaymentMethod). */
    fun onPaymentMethodSelected(card: PaymentMethod?) {
        selectedCard = card
        card?.let { viewModel.handleIntent(UiIntent.SaveSelectedPaymentMethodUiIntent(it)) }
    }

    /** The deletion message names the kind of card removed. */
    fun deletePaymentCardMessage(removedCard: PaymentMethod): Int = when (removedCard.paymentType) {
        CardType.NORVILIO.cardName -> R.string.delete_card_success_message_norvilio
        CardType.CREDIT.cardName -> R.string.delete_card_success_message_credit
        CardType.PREPAID.cardName -> R.string.delete_card_success_message_prepaid
        else -> R.string.delete_card_success_message_debit
    }

    fun hasPreviousScreen() = navController?.previousBackStackEntry != null

    fun navigateUp(controller: NavHostController) {
        if (!controller.navigateUp()) finish()
    }

    fun navigateBack(controller: NavController) {
        controller.popBackStack()
    }

    /** Forgets the card being added, so a new add-card flow starts clean. */
    fun resetPaymentFlow() {
        cardType = ""
        addedCardLastDigits = ""
        awaitingConfirmation = false
    }

    fun closeCardForm() {
        hideKeyboard()
        dismissModalBottomSheet()
    }

    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    fun showLoadingDialog() {
        loadingDialog.showLoading(supportFragmentManager)
    }

    fun showWarningDialog(
        messageResId: Int,
        confirmText: String,
        cancelText: String,
        onConfirmed: () -> Unit,
        onCancelled: () -> Unit,
        cancelable: Boolean,
    ) {
        AlertDialog.Builder(this)
            .setMessage(messageResId)
            .setPositiveButton(confirmText) { _, _ -> onConfirmed() }
            .setNegativeButton(cancelText) { _, _ -> onCancelled() }
            .setCancelable(cancelable)
            .show()
    }
}
