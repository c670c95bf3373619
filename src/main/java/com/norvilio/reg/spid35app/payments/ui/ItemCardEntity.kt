/*
 * Carries display data for one card: brand, names, last digits, selection and Norvilio flags,
 * three colors, and an optional bank that defaults to null.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.ui.graphics.Color

data class ItemCardEntity(
    val brand: String,
    val cardName: String,
    val ownerName: String,
    val lastDigits: String,
    val selected: Boolean,
    val isNorvilio: Boolean,
    val backgroundPrimary: Color,
    val backgroundSecondary: Color,
    val secondaryColor: Color,
    val bank: String? = null,
)
