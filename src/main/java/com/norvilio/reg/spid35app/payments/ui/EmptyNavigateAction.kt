package com.norvilio.reg.spid35app.payments.ui

import androidx.navigation.NavOptionsBuilder

/**
 * Navigate options block that sets no options.
 */
internal object EmptyNavigateAction {

    /** Does nothing. */
    fun applyEmptyNavigate(options: NavOptionsBuilder) {}
}
