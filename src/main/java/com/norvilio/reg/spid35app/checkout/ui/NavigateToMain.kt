/*
 * Configures navigation to pop the back stack down to "main", keeping main itself.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.navigation.NavOptionsBuilder

internal object NavigateToMain {
	public fun navigateMain(options: NavOptionsBuilder) {
		options.popUpTo(
			"main",
			PopUpToExclusive::configure
		)
	}
}
