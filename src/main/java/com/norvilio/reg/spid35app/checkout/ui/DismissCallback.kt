package com.norvilio.reg.spid35app.checkout.ui

/**
 * A thin wrapper so onDismiss can be passed as a method reference; run adds nothing.
 * Plain class, so two instances compare by identity even when wrapping the same lambda.
 */
internal class DismissCallback(
	private val onDismiss: () -> Unit
) : () -> Unit {
	fun run() {
		onDismiss()
	}

	override fun invoke() {
		onDismiss()
	}
}
