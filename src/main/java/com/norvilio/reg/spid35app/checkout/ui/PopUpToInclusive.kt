/*
 * Popup option that also removes the target destination from the stack.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive {
	public fun configure(options: PopUpToBuilder) {
		options.inclusive = true
	}
}
