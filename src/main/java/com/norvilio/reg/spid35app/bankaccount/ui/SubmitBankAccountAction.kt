/*
 * Action, usable as a () -> Unit, that opens the delete sheet for the activity's current account
 * data.
 */
package com.norvilio.reg.spid35app.bankaccount.ui

class SubmitBankAccountAction(
    private val activity: BankAccountActivity
) : () -> Unit {

    override fun invoke() {
        execute()
    }

    fun execute() {
        activity.showDeleteSheet(activity.accountData)
    }
}
