/*
 * Pairs a bank's name with its numeric code.
 */
package com.norvilio.reg.spid35app.domain.model.bankaccount

import androidx.annotation.Keep

/**
 * code is an Int, like bankCode in AddBankAccountData.
 */
@Keep
data class Bank(
    val name: String,
    val code: Int
)
