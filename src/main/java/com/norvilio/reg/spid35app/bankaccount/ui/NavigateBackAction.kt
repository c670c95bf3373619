/*
 * Back action, usable as a plain () -> Unit, that finishes the activity with result 0.
 */
package com.norvilio.reg.spid35app.bankaccount.ui

class NavigateBackAction(
    private val activity: BankAccountActivity
) : () -> Unit {

    override fun invoke() {
        execute()
    }

    fun execute() {
        activity.finishWithResult(0)
    }
}
