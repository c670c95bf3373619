package com.norvilio.reg.spid35app.checkout.ui

/**
 * A thin wrapper so onDismiss can be passed as a method reference; run adds nothing.
 */
internal class DismissCallback(
	private val onDismiss: () -> Unit
) {
	fun run() {
		onDismiss()
	}
}
