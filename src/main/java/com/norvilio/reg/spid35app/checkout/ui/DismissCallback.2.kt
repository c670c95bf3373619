package com.norvilio.reg.spid35app.checkout.ui

/**
 * Plain class, so two instances compare by identity even when wrapping the same lambda.
 */
private class DismissCallback(private val callback: () -> Unit) : () -> Unit {

    override fun invoke() {
        callback()
    }

}
