/*
 * Runs a Compose-driven bank account flow inside a classic Activity. onCreate injects
 * dependencies, copies launch extras into accountData and email, and hosts a Compose tree whose
 * navigation host and LaunchedEffect react to every BankAccountState from the view model. The
 * first intent is sent once setup is done. The internal helpers let collaborators in the package
 * edit the shared account data, show bottom sheets, show a loading dialog or a full-screen error,
 * and finish with a result.
 */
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
import com.norvilio.reg.spid35app.style.uicomponent.compose.BankAccountComposables.InfoDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.BankData
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.MessageCard
import com.norvilio.reg.spid35app.style.uicomponent.compose.V2BackgroundLightModeLight
import splash.viewmodel.DaggerBankAccountComponent
import app.dialogs.FullScreenTwoButtonsCheckoutDialog
import app.bankaccount.intent.BankAccountIntent
import javax.inject.Inject
import loading.LoadingDialogFragment
import loading.hideLoading
import loading.showLoading
import bankaccount.presentation.BankAccountViewModel
import bankaccount.state.BankAccountState
import kotlin.jvm.internal.Ref
import resources.R

class BankAccountActivity : BaseActivity() {

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	/**
	 * Lazily built through viewModelFactory, so it must not be touched before the Dagger injection
	 * in onCreate, or the lateinit factory throws.
	 */
	internal val viewModel: BankAccountViewModel by viewModels { viewModelFactory }

	/**
	 * Replaced each time a sheet is shown, so it only ever points at the most recent sheet.
	 */
	internal lateinit var modalBottomSheet: ComposeBottomSheetDialog
	private lateinit var binding: ActivityBankAccountBinding
	private lateinit var fullScreenErrorDialog: FullScreenTwoButtonsCheckoutDialog

	/**
	 * Stays null until assigned from outside this class.
	 */
	internal var userBankAccounts: UserBankAccountsResponse? = null

	/**
	 * Both flags come from the same extra, so they start equal, and both default to false when the
	 * key or the extras are missing.
	 */
	internal var isFromAddingDebitAccount = false
	internal var isFromAddingDebitAccountCopy = false

	internal var isDeleting = false
	internal var isProcessing = false

	/**
	 * Holds the user identity from the extras plus the selected account fields. resetAccountData
	 * clears only the account fields.
	 */
	internal var accountData = AddBankAccountData()
	internal var email: String = ""

	@Inject
	lateinit var loadingDialogFragment: LoadingDialogFragment

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Assumes the Application implements CoreComponentProvider; otherwise the cast throws
		// ClassCastException.
		val component = (applicationContext as CoreComponentProvider).getComponent()

		// Injection must happen before the first access to viewModel (setContent, processIntent)
		// and to loadingDialogFragment.
		DaggerBankAccountComponent
			.factory()
			.create(component)
			.inject(this)

		window.statusBarColor = ContextCompat.getColor(this, R.color.background_alternative)
		window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

		// With no extras, every field keeps its default, and each missing string key becomes "".
		intent.extras?.also {
			accountData.userFirstName = it.getString("firstName") ?: ""
			accountData.userLastName = it.getString("lastName") ?: ""
			email = it.getString("email") ?: ""
			accountData.userDni = it.getString("com.norvilio.reg.spid35app.bundleKey.document") ?: ""
			accountData.commerceUserId = it.getString("com.norvilio.reg.spid35app.bundleKey.id") ?: ""
			isFromAddingDebitAccount = it.getBoolean("isFromAddingDebitAccount", false)
			isFromAddingDebitAccountCopy = it.getBoolean("isFromAddingDebitAccount", false)
		}

		binding = ActivityBankAccountBinding.inflate(LayoutInflater.from(this))
		setContentView(binding.root)

		// These are plain mutable holders, not Compose state. Changing them alone causes no
		// recomposition; MessageCard picks up the new values when showMessage, which is state,
		// changes.
		val messageIcon = Ref.IntRef().apply { element = R.drawable.ic_check_circle_green }
		val messageText = Ref.ObjectRef<String>().apply { element = "" }

		binding.composeView.setContent {
			Box(modifier = Modifier.background(Color.White)) {
				// Shows Hidden until the LiveData emits its first value.
				val bankAccountState = viewModel.getState().observeAsState(BankAccountState.Hidden)

				val isCodeError = remember(BooleanStateFactory)
				val bankList = remember { mutableStateOf(listOf<Bank>()) }
				// Only this flag survives configuration changes. bankList and isCodeError start
				// over after recreation.
				val showMessage = rememberSaveable { mutableStateOf(false) }

				val onShowMessage = NotificationShower(messageIcon, messageText, showMessage, this@BankAccountActivity)

				val navController = rememberNavController()

				val navHostContent = NavHostContent(
					navController,
					"INIT",
					BackNavigationAction(navController, this@BankAccountActivity)::handleBack,
					this@BankAccountActivity,
					bankAccountState,
					bankList,
					isCodeError
				)

				Box {
					Column(modifier = Modifier.background(V2BackgroundLightModeLight)) {
						navHostContent()

						// Runs again on every new state and turns it into one navigation, message
						// or follow-up intent.
						LaunchedEffect(bankAccountState.value) {
							// A new state value cancels the coroutine still running for the
							// previous one before this block starts again.
							collectAccountState(
								this@BankAccountActivity,
								navController,
								onShowMessage::showNotification,
								bankAccountState,
								isCodeError
							)
						}
					}

					// The card is drawn after the Column in the same Box, so it sits on top of the
					// navigation content.
					if (showMessage.value) {
						MessageCard(
							icon = messageIcon.element,
							message = messageText.element
						)
					}
				}
			}
		}

		// Sent on every onCreate, so the flow restarts from this intent after a recreation as
		// well.
		viewModel.processIntent(BankAccountIntent.BackBankAccountIntent)
	}

	/**
	 * Keeps the name, dni and commerceUserId from the extras, so a new account can be picked for
	 * the same user.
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

	/**
	 * The result must be set before finish() so it reaches the calling activity.
	 */
	internal fun finishWithResult(resultCode: Int) {
		setResult(resultCode)
		finish()
	}

	internal fun showLoadingDialog() {
		loadingDialogFragment.showLoading(supportFragmentManager)
	}

	/**
	 * Copies the picked account into accountData, then asks for a code sent to email. That address
	 * is "" when the extra was missing.
	 */
	internal fun onAccountSelected(data: BankData) {
		accountData.apply {
			bankCode = data.bankCode
			accountDni = data.accountDni
			accountNumber = data.accountNumber
			accountTitular = data.accountTitular
			accountType = data.accountType
		}
		viewModel.processIntent(BankAccountIntent.RequestCodeBankAccountDataIntent(email))
	}

	internal fun showTooltipSheet() {
		modalBottomSheet = ComposeBottomSheetDialog.newInstance {
			InfoDialog(
				titleText = getString(R.string.account_tooltip_title),
				bodyText = getString(R.string.account_payback_reminder),
				acceptButtonText = getString(R.string.understood),
				onAccept = DismissBottomSheetAction(this)
			)
		}
		modalBottomSheet.show(supportFragmentManager, "bottom")
	}

	/**
	 * The sheet submits the data passed in here, not the activity's accountData.
	 */
	internal fun showDeleteSheet(data: AddBankAccountData) {

		modalBottomSheet = ComposeBottomSheetDialog.newInstance {
			InfoDialog(
				titleText = getString(R.string.delete_bank_account_title),
				bodyText = getString(R.string.delete_bank_account_context),
				acceptButtonText = getString(R.string.confirm_delete_bank_account),
				cancelButtonText = getString(R.string.cancel),
				onAccept = SubmitAccountAndDismissAction(this, data),
				onCancel = DismissBottomSheetAction2(this)
			)
		}
		modalBottomSheet.show(supportFragmentManager, "bottom")
	}

	internal fun showPromiseSheet() {
		modalBottomSheet = ComposeBottomSheetDialog.newInstance {
			InfoDialog(
				titleText = getString(R.string.info_promise_account),
				bodyText = getString(R.string.info_payback),
				acceptButtonText = getString(R.string.understood),
				onAccept = DismissBottomSheetAction3(this)
			)
		}
		modalBottomSheet.show(supportFragmentManager, "bottom")
	}

	/**
	 * message is a resource id. runOnUiThread runs the block at once on the UI thread and posts it
	 * from any other thread. Either way, hiding the loading dialog comes before showNow.
	 */
	internal fun showFullScreenError(
		message: Int,
		positiveButtonText: String,
		negativeButtonText: String,
		onClickButtonPrimary: () -> Unit,
		onClickButtonSecondary: () -> Unit,
		isRetryAllowed: Boolean
	) {
		// Make sure dialog fragments invocations are in UI thread
		runOnUiThread {
			loadingDialogFragment.hideLoading()
		}
		// Created and assigned on the caller's thread. Only the showing is moved to the UI thread,
		// where showNow commits the fragment synchronously.
		fullScreenErrorDialog = FullScreenTwoButtonsCheckoutDialog.newInstance(
			message,
			positiveButtonText,
			negativeButtonText,
			OnDialogDismissCallback(onClickButtonPrimary),
			OnDialogDismissCallback2(onClickButtonSecondary),
			EmptyFragmentResultCallback,
			isRetryAllowed
		)
		runOnUiThread {
			fullScreenErrorDialog.showNow(supportFragmentManager, null)
		}
	}
}
