/*
 * Defines five account types, each mapped to its Spanish display label for the account.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

enum class AccountType2(val accountType: String) {
    CHECKING_ACCOUNT("CUENTA CORRIENTE"),
    SAVING_ACCOUNT("CUENTA DE AHORRO"),
    PREPAID_ACCOUNT("CUENTA PREPAGO"),
    VISTA_ACCOUNT("CUENTA VISTA"),
    RUT_ACCOUNT("CUENTA RUT")
}
