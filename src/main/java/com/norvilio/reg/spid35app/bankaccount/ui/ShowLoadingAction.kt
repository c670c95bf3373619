/*
 * Sets the activity's isDeleting flag and then sends a cancel intent to the view model, so the
 * flag is already set when the intent is dispatched.
 */
package com.norvilio.reg.spid35app.bankaccount.ui

import app.bankaccount.intent.BankAccountIntent

class ShowLoadingAction(
    private val activity: BankAccountActivity
) : () -> Unit {

    override fun invoke() {
        execute()
    }

    fun execute() {
        activity.isDeleting = true
        activity.viewModel.processIntent(
            BankAccountIntent.CancelBankAccountIntent
        )
    }
}
