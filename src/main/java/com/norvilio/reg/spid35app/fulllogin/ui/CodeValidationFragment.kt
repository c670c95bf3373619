package com.norvilio.reg.spid35app.fulllogin.ui

import android.os.CountDownTimer
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.norvilio.reg.style.extensions.runOnUiThread
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.resources2.R
import kj.dismissDialog
import kj.showDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import connectivity.ConnectivityChecker

class CodeValidationFragment : Fragment() {

    inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateUp()
        }
    }

    /**
     * Runs in lifecycleScope, so finishUserCreation is never called if the fragment's lifecycle
     * ends during the delay.
     */
    private fun onUserCreatedSuccessfully(navigationDelay: Long) {
        lifecycleScope.launch {
            delay(navigationDelay)
            finishUserCreation()
        }
    }

    private fun showNoInternetConnection() {
        val listener = object : NoInternetDialogListener {
            override fun onDialogButtonPressed() {
                runOnUiThread { loadingDialog.showDialog(childFragmentManager) }
                // Give the connection a moment to come back before checking it again
                lifecycleScope.launch {
                    delay(2000L)
                    // The loading dialog is dismissed on both branches. While still offline, the
                    // no-internet dialog stays open and nothing is retried.
                    if (ConnectivityChecker.isConnected(requireContext())) {
                        runOnUiThread { loadingDialog.dismissDialog() }
                        noInternetDialog?.close()
                        retryPendingRequest()
                    } else {
                        runOnUiThread { loadingDialog.dismissDialog() }
                    }
                }
            }
        }
        showNoInternetDialog(listener)
    }

    private fun startShortTimer(delayMillis: Int) {
        lifecycleScope.launch {
            delay(delayMillis.toLong())
        }
    }

    /**
     * Minutes are shown while above one, then seconds count down. Example: 3 minutes and 30
     * seconds shows "3" for ticks 1–59 and "2" for ticks 60–119. From tick 120 it shows "29", "28"
     * and so on.
     */
    private fun startCountdownTimer(
        totalMillis: Long,
        initialMinutes: Int,
        initialSeconds: Int,
        minutesLabel: String,
        secondsLabel: String
    ) {
        var tickCount = 0
        var remainingMinutes = initialMinutes
        var remainingSeconds = initialSeconds
        object : CountDownTimer(totalMillis, 1000L) {
            override fun onFinish() {
                // Exceptions from onTimerFinished are recorded to Crashlytics instead of
                // propagating out of the timer callback.
                try {
                    onTimerFinished()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // Every 60 ticks one minute has passed
                if (++tickCount == 60) {
                    remainingMinutes--
                    tickCount = 0
                }
                if (remainingMinutes > 1) {
                    // Once the fragment is detached, context is null and the label gets null text.
                    val spannable = context?.let {
                        getFormattedText(
                            it,
                            R.string.register_code_validation_countdown_description,
                            "$remainingMinutes $minutesLabel",
                            true
                        )
                    }
                    binding.tvCountdownDescription.setText(spannable, TextView.BufferType.SPANNABLE)
                } else if (remainingSeconds > 0) {
                    remainingSeconds--
                    val spannable = context?.let {
                        getFormattedText(
                            it,
                            R.string.register_code_validation_countdown_description,
                            "$remainingSeconds $secondsLabel",
                            true
                        )
                    }
                    binding.tvCountdownDescription.setText(spannable, TextView.BufferType.SPANNABLE)
                }
            }
        }.start()
    }

}
