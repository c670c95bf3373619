package com.norvilio.reg.spid35app.brazilmigration.ui

import android.os.CountDownTimer
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.ui.fulldialog.ConfirmDialogListener
import kotlinx.coroutines.delay
import app.migration.ui.MigrationUiIntent
import app.resources2.StringResources
import kotlin.jvm.internal.Ref

class BrazilMigrCodeValidationFragment : Fragment() {

    /**
     * Enabled from construction, so it intercepts every back press while it is registered.
     */
    inner class CodeBackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackNavigation()
        }
    }

    /**
     * Because this suspends, cancelling the calling scope before delayMillis elapses means the
     * reset is never sent.
     */
    private suspend fun passwordChangedCoroutine(delayMillis: Long) {
        delay(delayMillis)
        viewModel.handleIntent(MigrationUiIntent.ResetIntent)
    }

    private suspend fun shortTimerCoroutine(delayMillis: Int) {
        delay(delayMillis.toLong())
    }


    /**
     * sendReset decides whether confirming also resets the migration state before the dialog is
     * hidden.
     */
    inner class DialogCallback(private val sendReset: Boolean) : ConfirmDialogListener {
        override fun onConfirm() {
            if (sendReset)
                viewModel.handleIntent(MigrationUiIntent.ResetIntent)

            val cartMessageDialog = getMessageDialog()
            cartMessageDialog?.hide()
        }
    }

    // Counts elapsed seconds up; shows remaining minutes, then the remaining seconds once under two minutes
    inner class CodeCountdownTimer(
        millis: Long,
        private val secondsRef: Ref.IntRef, private val minutesRef: Ref.IntRef,
        private val fallbackSecondsRef: Ref.IntRef,
        private val minutesLabel: String, private val secondsLabel: String
    ) : CountDownTimer(millis, 1000) {
        override fun onFinish() {
            onCountdownFinished()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Each tick adds a second; at 60 the minute count drops by one. For example, 5 minutes
            // plus 60 ticks shows 4.
            if (++secondsRef.element == 60) {
                minutesRef.element--
                secondsRef.element = 0
            }

            // Minutes are shown while more than one remains. After that, fallbackSecondsRef counts
            // down once per tick and stops updating the label at 0.
            if (minutesRef.element > 1) {
                // context is null once the fragment is detached, so the text passed below becomes
                // null.
                val countdownText = context?.let {
                    getSpannableText(
                        it,
                        StringResources.register_code_validation_countdown_description,
                        "${minutesRef.element} $minutesLabel", true
                    )
                }
                binding.tvValidationCodeCountdown.setText(
                    countdownText,
                    TextView.BufferType.SPANNABLE
                )
            } else {
                if (fallbackSecondsRef.element > 0) {
                    fallbackSecondsRef.element--
                    val countdownText = context?.let {
                        getSpannableText(
                            it,
                            StringResources.register_code_validation_countdown_description,
                            "${fallbackSecondsRef.element} $secondsLabel", true
                        )
                    }
                    binding.tvValidationCodeCountdown.setText(
                        countdownText,
                        TextView.BufferType.SPANNABLE
                    )
                }
            }
        }
    }

}
