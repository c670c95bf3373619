/*
 * A no-argument function object whose invocation does nothing at all.
 */
package com.norvilio.reg.spid35app.payments.ui

private object NoOpHandler : () -> Unit {
    fun noOp() {
    }

    override fun invoke() {
        noOp()
    }
}
