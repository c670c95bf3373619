package com.norvilio.reg.spid35app.brazilmigration.ui

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

class BrazilMigrPasswordCreationFragment : Fragment() {

    inner class PasswordBackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back finishes the host activity instead of returning to an earlier screen.
            requireActivity().finish()
        }
    }

}
