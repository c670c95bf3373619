/*
 * Turns each system back press into navigating up from the fragment's current destination.
 */
package com.norvilio.reg.spid35app.passwordrecovery.ui

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController

/**
 * Passing true enables the callback immediately, so back presses are intercepted once it is
 * registered.
 */
class BackPressedCallback(private val fragment: PasswordRecreationFragment) : OnBackPressedCallback(true){
    override fun handleOnBackPressed() {
        fragment.findNavController().navigateUp()
    }
}
