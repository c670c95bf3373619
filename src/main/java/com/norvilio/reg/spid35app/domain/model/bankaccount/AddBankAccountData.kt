/*
 * Gathers user, account and key fields for adding a bank account in one mutable object.
 */
package com.norvilio.reg.spid35app.domain.model.bankaccount

import androidx.annotation.Keep

/**
 * Every property is a var with an empty-string or zero default, so an instance can start empty and
 * be filled step by step.
 */
@Keep
data class AddBankAccountData(
    var userDni: String = "",
    var userFirstName: String = "",
    var userLastName: String = "",
    var commerceUserId: String = "",
    var bankCode: Int = 0,
    var accountNumber: String = "",
    var accountDni: String = "",
    var accountTitular: String = "",
    var accountType: String = "",
    var accessKey: String = "",
    var authenticationToken: String = "",
    var accountId: String = ""
)
