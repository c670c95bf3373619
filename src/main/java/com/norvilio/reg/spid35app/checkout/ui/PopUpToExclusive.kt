/*
 * Popup option that keeps the target destination on the back stack.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.navigation.PopUpToBuilder

internal object PopUpToExclusive {
	public fun configure(options: PopUpToBuilder) {
		options.inclusive = false
	}
}
