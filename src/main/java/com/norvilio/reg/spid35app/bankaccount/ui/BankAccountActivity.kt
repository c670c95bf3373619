package com.norvilio.reg.spid35app.bankaccount.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import app.binding.bankaccount.ActivityBankAccountBinding
import com.norvilio.reg.spid35app.dagger.core.CoreComponentProvider
import com.norvilio.reg.spid35app.domain.model.bankaccount.AddBankAccountData
import com.norvilio.reg.spid35app.domain.model.bankaccount.Bank
import com.norvilio.reg.spid35app.domain.model.bankaccount.UserBankAccountsResponse
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity
import com.norvilio.reg.spid35app.style.uicomponent.compose.BankData
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.InfoDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.MessageCard
import com.norvilio.reg.spid35app.style.uicomponent.compose.backgroundColor
import splash.viewmodel.DaggerBankAccountComponent
import app.dialogs.FullScreenTwoButtonsCheckoutDialog
import app.bankaccount.intent.BankAccountIntent
import javax.inject.Inject
import loading.LoadingDialogFragment
import loading.hideLoading as hide
import loading.showLoading as show
import bankaccount.presentation.BankAccountViewModel
import resources.R

class BankAccountActivity : BaseActivity() {

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	internal val viewModel: BankAccountViewModel by viewModels { viewModelFactory }

	internal lateinit var modalBottomSheet: ComposeBottomSheetDialog
	private lateinit var binding: ActivityBankAccountBinding
	private lateinit var fullScreenErrorDialog: FullScreenTwoButtonsCheckoutDialog

	private var userBankAccounts: UserBankAccountsResponse? = null

	private var isFromAddingDebitAccount = false
	internal var isFromAddingDebitAccountCopy = false

	internal var isDeleting = false
	private var isProcessing = false

	private var accountData = AddBankAccountData()
	private var email: String = ""

	@Inject
	lateinit var loadingDialogFragment: LoadingDialogFragment

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Casting applicationContext throws ClassCastException unless the application implements
		// CoreComponentProvider.
		val component = (applicationContext as CoreComponentProvider).getComponent()

		// Injection has to finish before viewModel is first read, because the lazy viewModels
		// delegate asks viewModelFactory for the factory on first access.
		DaggerBankAccountComponent
			.factory()
			.create(component)
			.inject(this)

		window.statusBarColor = ContextCompat.getColor(this, R.color.background_alternative)
		// The light-status-bar flag draws dark status icons so they stay visible over the light
		// background color set above.
		window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

		// With no extras at all, accountData keeps its defaults and email stays empty; a missing
		// key falls back to an empty string.
		intent.extras?.also {
			accountData.userFirstName = it.getString("firstName") ?: ""
			accountData.userLastName = it.getString("lastName") ?: ""
			email = it.getString("email") ?: ""
			accountData.userDni = it.getString("com.norvilio.reg.spid35app.bundleKey.document") ?: ""
			accountData.commerceUserId = it.getString("com.norvilio.reg.spid35app.bundleKey.id") ?: ""
			isFromAddingDebitAccount = it.getBoolean("isFromAddingDebitAccount", false)
			// Both flags are read from the same extra, so they start out equal.
			isFromAddingDebitAccountCopy = it.getBoolean("isFromAddingDebitAccount", false)
		}

		binding = ActivityBankAccountBinding.inflate(LayoutInflater.from(this))
		setContentView(binding.root)

		// These are plain captured locals, not Compose state, so changing them does not recompose
		// anything; MessageCard reads whatever values they hold when showMessage changes.
		var messageIcon = R.drawable.ic_check_circle_green
		var messageText = ""

		binding.composeView.setContent {
			Box(modifier = Modifier.background(Color.White)) {
				val bankAccountState by viewModel.getState().observeAsState()

				var isUpdating by remember { mutableStateOf(false) }
				var bankList by remember { mutableStateOf(listOf<Bank>()) }
				var showMessage by rememberSaveable { mutableStateOf(false) }

				val onShowMessage: (Int, String) -> Unit = { icon, text ->
					messageIcon = icon
					messageText = text
					showMessage = true
				}

				val navController = rememberNavController()

				// Closes the activity once there is no destination left to pop.
				val onBack: () -> Unit = {
					if (!navController.popBackStack()) finish()
				}

				val navHostContent: @Composable () -> Unit = {
					NavHostContent(
						navController = navController,
						startDestination = "INIT",
						onBack = onBack,
						activity = this@BankAccountActivity,
						bankAccountState = bankAccountState,
						bankList = bankList,
						onSetBankList = { bankList = it },
						isUpdating = isUpdating,
						onSetUpdating = { isUpdating = it }
					)
				}

				Box {
					Column(modifier = Modifier.background(backgroundColor())) {
						navHostContent()

						// Runs again on every new state, and only acts while an update is pending;
						// clearing isUpdating first stops a later state from showing the message a
						// second time.
						LaunchedEffect(bankAccountState) {
							if (isUpdating && bankAccountState != null) {
								isUpdating = false
								onShowMessage(messageIcon, messageText)
								// Return to the start screen and drop it from the back stack
								navController.navigate("INIT") {
									// Popping INIT inclusively swaps in a fresh start screen, so
									// INIT never appears twice on the back stack.
									popUpTo("INIT") { inclusive = true }
								}
							}
						}
					}

					if (showMessage) {
						MessageCard(
							icon = messageIcon,
							text = messageText
						)
					}
				}
			}
		}

		// This runs on every onCreate, so the first intent is sent again whenever the activity is
		// recreated.
		viewModel.processIntent(BankAccountIntent.BackBankAccountIntent)
	}

	/**
	 * Only the account fields are cleared; the user names, document, id and email from the extras
	 * are kept.
	 */
	internal fun resetAccountData() {
		accountData.apply {
			bankCode = 0
			accountDni = ""
			accountNumber = ""
			accountTitular = ""
			accountType = ""
		}
	}

	internal fun finishWithResult(resultCode: Int) {
		setResult(resultCode)
		finish()
	}

	private fun showLoadingDialog() {
		loadingDialogFragment.show(supportFragmentManager)
	}

	/**
	 * The selected account is stored before the code request, so later steps read it from
	 * accountData.
	 */
	private fun onAccountSelected(data: BankData) {
		accountData.apply {
			bankCode = data.bankCode
			accountDni = data.accountDni
			accountNumber = data.accountNumber
			accountTitular = data.accountTitular
			accountType = data.accountType
		}
		viewModel.processIntent(BankAccountIntent.RequestCodeBankAccountDataIntent(email))
	}

	private fun showTooltipSheet() {
		// Each sheet replaces modalBottomSheet, and the dismiss lambdas read that field at click
		// time, so they dismiss the sheet created last.
		modalBottomSheet = ComposeBottomSheetDialog.newInstance(showDivider = true) {
			InfoDialog(
				title = getString(R.string.account_tooltip_title),
				body = getString(R.string.account_payback_reminder),
				ctaButtonLabel = getString(R.string.understood),
				onClickCtaButton = { modalBottomSheet.dismiss() }
			)
		}
		modalBottomSheet.show(supportFragmentManager, "bottom")
	}

	private fun showDeleteSheet(data: AddBankAccountData) {

		modalBottomSheet = ComposeBottomSheetDialog.newInstance(showDivider = true) {
			InfoDialog(
				title = getString(R.string.delete_bank_account_title),
				body = getString(R.string.delete_bank_account_context),
				ctaButtonLabel = getString(R.string.confirm_delete_bank_account),
				secondaryCtaButtonText = getString(R.string.cancel),
				onClickCtaButton = { viewModel.processIntent(BankAccountIntent.DeleteBankAccountIntent(data)) },
				onClickSecondaryCtaButton = { modalBottomSheet.dismiss() }
			)
		}
		modalBottomSheet.show(supportFragmentManager, "bottom")
	}

	private fun showPromiseSheet() {
		modalBottomSheet = ComposeBottomSheetDialog.newInstance(showDivider = true) {
			InfoDialog(
				title = getString(R.string.info_promise_account),
				body = getString(R.string.info_payback),
				ctaButtonLabel = getString(R.string.understood),
				onClickCtaButton = { modalBottomSheet.dismiss() }
			)
		}
		modalBottomSheet.show(supportFragmentManager, "bottom")
	}

	private fun showErrorDialog(
		code: Int,
		title: String,
		message: String,
		onClickButtonPrimary: () -> Unit,
		onClickButtonSecondary: () -> Unit,
		isRetryAllowed: Boolean
	) {
		// Make sure dialog fragments invocations are in UI thread
		runOnUiThread {
			loadingDialogFragment.hide()
		}
		fullScreenErrorDialog = FullScreenTwoButtonsCheckoutDialog.newInstance(
			code = code,
			title = title,
			body = message,
			onClickButtonPrimary = { onClickButtonPrimary() },
			onClickButtonSecondary = { onClickButtonSecondary() },
			onClickListenerAirplaneMode = {},
			showButton = isRetryAllowed
		)
		// The hide is queued first, so it runs before this show; showNow commits at once, so the
		// dialog is attached when this block returns.
		runOnUiThread {
			fullScreenErrorDialog.showNow(supportFragmentManager)
		}
	}
}
