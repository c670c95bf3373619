package com.norvilio.reg.spid35app.payments.ui

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation callback that pops back to the Init screen.
 */
internal object NavigateToInitAction {

    fun navigateToInit(options: NavOptionsBuilder) {
        // With inclusive false, "init" stays on the back stack and only the destinations above it
        // are removed.
        options.popUpTo("init") { inclusive = false }
    }
}
