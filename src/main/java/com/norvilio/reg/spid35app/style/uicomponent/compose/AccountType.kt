/*
 * Holds the account type keys that the bank account form converts to and from display labels.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

enum class AccountType (val accountType: String) {
    CHECKING_ACCOUNT("CORRIENTE"),
    SAVING_ACCOUNT("AHORRO"),
    PREPAID_ACCOUNT("PREPAGO"),
    VISTA_ACCOUNT("VISTA"),
    RUT_ACCOUNT("RUT");
}
