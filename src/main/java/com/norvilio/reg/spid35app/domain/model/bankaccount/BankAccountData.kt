/*
 * Immutable record of one bank account with its Bank and flags.
 */
package com.norvilio.reg.spid35app.domain.model.bankaccount

import androidx.annotation.Keep

/**
 * Only updatedAt may be null; every other field is required.
 */
@Keep
data class BankAccountData(
    val id: String,
    val createdBy: String,
    val isFavorite: Boolean,
    val updatedAt: String?,
    val isDelete: Boolean,
    val addedAt: String,
    val accountNumber: String,
    val accountDni: String,
    val accountType: String,
    val accountTitular: String,
    val bank: Bank
)
