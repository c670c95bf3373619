/*
 * Wraps a refresh callback so that it can be invoked through run.
 */
package com.norvilio.reg.spid35app.checkout.ui

internal class RefreshCallback(
	private val onRefresh: () -> Unit
) {
	fun run() {
		onRefresh()
	}
}
