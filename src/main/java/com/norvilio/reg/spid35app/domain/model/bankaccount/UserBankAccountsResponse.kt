/*
 * One user's identity fields plus their BankAccountData list.
 */
package com.norvilio.reg.spid35app.domain.model.bankaccount

import androidx.annotation.Keep

/**
 * accounts alone is var, so its list can be reassigned.
 */
@Keep
data class UserBankAccountsResponse(
    val dni: String,
    val phone: String?,
    val firstName: String,
    val lastName: String,
    val commerceUserId: String,
    var accounts: List<BankAccountData>,
    val status: String?,
    val errorKey: String?
)
