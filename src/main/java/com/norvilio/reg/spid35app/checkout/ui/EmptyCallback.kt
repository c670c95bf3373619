/*
 * Holds a no-op function for places that require a callback reference.
 */
package com.norvilio.reg.spid35app.checkout.ui

internal object EmptyCallback {
	fun doNothing() = Unit
}
