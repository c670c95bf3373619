package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.user.model.FullUserModel

/** Writes and reads the checkout's Compose state holders. */
internal object StateHelpers {
    fun <T> write(state: MutableState<T>, value: T) {
        state.value = value
    }

    fun <T> read(state: MutableState<T>): T = state.value
}

fun State<FullUserModel>.getUserModel(): FullUserModel = value

/** What the order costs paid with the Norvilio card. */
fun formatCheckoutTotal(checkout: Checkout): String = checkout.formatAmount(checkout.totalNorvilio)
