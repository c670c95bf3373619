package com.norvilio.reg.spid35app.fulllogin.ui

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import gk.ScreenNotificationCallback
import app.databinding.PasswordCreationBinding

class PasswordCreationFragment : Fragment() {

    inner class PasswordBackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBack()
        }
    }


    /**
     * Forwards the proceed event to the screen notification view of the binding given at
     * construction.
     */
    class ProceedListener(private val binding: PasswordCreationBinding) : ScreenNotificationCallback {
        override fun onProceed() {
            binding.screenNotificationFulllogin.proceed()
        }
    }
}
