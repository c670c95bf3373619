/*
 * Immutable value holding a numeric bank code and four account strings.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

data class BankData(
    val bankCode: Int,
    val accountNumber: String,
    val accountDni: String,
    val accountTitular: String,
    val accountType: String
)
