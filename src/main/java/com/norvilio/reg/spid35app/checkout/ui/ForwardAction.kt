/*
 * Wraps a callback so that it can be invoked through run.
 */
package com.norvilio.reg.spid35app.checkout.ui

internal class ForwardAction(
	private val onForward: () -> Unit
) {
	fun run() {
		onForward()
	}
}
