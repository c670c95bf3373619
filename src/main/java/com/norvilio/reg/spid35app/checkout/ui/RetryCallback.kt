/*
 * Wraps a retry callback so that it can be invoked through run.
 */
package com.norvilio.reg.spid35app.checkout.ui

internal class RetryCallback(
	private val onRetry: () -> Unit
) {
	fun run() {
		onRetry()
	}
}
