package com.norvilio.reg.spid35app.fulllogin.ui

import android.view.View
import android.widget.AdapterView
import app.databinding.FragmentAnimationBinding
import app.intent.UiIntent
import app.ui.fulldialog.ConfirmDialogListener
import com.norvilio.reg.style.extensions.runOnUiThread
import notification.ScreenNotificationCallback
import loading.LoadingDialogHelper
import kotlinx.coroutines.delay
import connectivity.ConnectivityChecker
import ui.spinner.SpinnerAdapter2
import logging.Logger as Logger2

class DocumentTypeSpinnerListener(
    private val binding: FragmentAnimationBinding,
    private val fragment: AnimationFragment
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        Logger2.log("spnDocumentType - onItemSelected")

        val selected = binding.spnDocumentType.selectedItem.toString()
        binding.txtDocumentType.setText(fragment.documentTypeAcronymUseCase.execute(selected))

        // The cast throws ClassCastException if the spinner holds any other adapter type.
        val adapter = binding.spnDocumentType.adapter as SpinnerAdapter2
        adapter.setSelectedPosition(position)

        // Changing the document type clears the password and resets the login flow, so a password
        // typed under the previous type is never carried over.
        fragment.onClearPasswordRequested()
        fragment.refreshFormState()
        fragment.resetLoginFlow2()
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        Logger2.log("spnDocumentType - onNothingSelected")
    }
}

class LoginCallback(private val fragment: AnimationFragment) : ScreenNotificationCallback {
    override fun onAction() {
        fragment.analyticsLogger.trackEvent()
        fragment.onFragmentReady()
    }
}

class ButtonCallback(private val binding: FragmentAnimationBinding) : ScreenNotificationCallback {
    override fun onAction() {
        binding.screenNotificationFulllogin.hide()
    }
}

object EnvironmentChangeDelay {
    suspend fun await() {
        delay(1500)
    }
}

object BlacklistedMessageDelay {
    suspend fun await(delayMillis: Long, fragment: AnimationFragment) {
        delay(delayMillis)
        // Runs only after the full delay; a null helper is skipped.
        fragment.helper?.dismiss()
    }
}


object DelayedConnectionCheck {
    class ChildFragmentDialogAction(private val fragment: AnimationFragment) : () -> Unit {
        override fun invoke() {
            LoadingDialogHelper.show(fragment.permissionManager, fragment.childFragmentManager)
        }
    }
    class DismissDialogAction(private val fragment: AnimationFragment) : () -> Unit {
        override fun invoke() {
            LoadingDialogHelper.dismiss(fragment.permissionManager)
        }
    }

    // Waits, then retries loading the countries once the connection is back.
    suspend fun check(fragment: AnimationFragment) {
        delay(2000)
        // requireContext runs after the wait and throws IllegalStateException if the fragment was
        // detached during the delay.
        val context = fragment.requireContext()
        if (ConnectivityChecker.isConnected(context)) {
            // A null buildConfigFields still sends the countries request, with an empty version.
            val version = fragment.buildConfigFields?.versionName ?: ""
            fragment.loginViewModel.process(UiIntent.GetCountriesUiIntent(version))
            fragment.isLoginFlowActive = true
            fragment.bilingualNoInternetDialog?.dismiss()
        } else {
            // Still offline, so only the loading dialog is closed, on the UI thread, and the flow
            // stays inactive.
            runOnUiThread(DismissDialogAction(fragment))
        }
    }
}

object NoInternetConnectionDelay {
    class ChildFragmentDialogAction(private val fragment: AnimationFragment) : () -> Unit {
        override fun invoke() {
            LoadingDialogHelper.show(fragment.permissionManager, fragment.childFragmentManager)
        }
    }
    class DismissDialogAction(private val fragment: AnimationFragment) : () -> Unit {
        override fun invoke() {
            LoadingDialogHelper.dismiss(fragment.permissionManager)
        }
    }
    class DismissDialogAction2(private val fragment: AnimationFragment) : () -> Unit {
        override fun invoke() {
            LoadingDialogHelper.dismiss(fragment.permissionManager)
        }
    }

    suspend fun await(fragment: AnimationFragment, intent : UiIntent?) {

        delay(2000)
        // requireContext runs after the two-second wait and throws IllegalStateException if the
        // fragment was detached meanwhile.
        val context = fragment.requireContext()

        if (ConnectivityChecker.isConnected(context)) {
            runOnUiThread(DismissDialogAction(fragment))
            fragment.noInternetDialog?.dismiss()
            fragment.isLoginFlowActive = true
            // With a null intent nothing is sent to the view model, but the main screen is still
            // shown.
            intent?.let {
                fragment.loginViewModel.process(it)
            }
            fragment.showMainScreen()
        } else {
            runOnUiThread(DismissDialogAction2(fragment))
        }
    }
}

class DialogCloseCallback(private val fragment: AnimationFragment) : ConfirmDialogListener {
    override fun onClose() {
        fragment.connectionJob?.dismiss()
    }
}
