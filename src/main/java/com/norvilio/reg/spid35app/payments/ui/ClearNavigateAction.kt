package com.norvilio.reg.spid35app.payments.ui

import androidx.navigation.NavOptionsBuilder

/**
 * Navigate options block that sets no options.
 */
internal object ClearNavigateAction {

    /** Does nothing. */
    fun applyClearNavigate(options: NavOptionsBuilder) {
    }
}
