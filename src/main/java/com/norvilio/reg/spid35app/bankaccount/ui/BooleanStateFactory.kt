package com.norvilio.reg.spid35app.bankaccount.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState

/**
 * Every call returns a new, separate MutableState<Boolean> that starts as false.
 */
public object BooleanStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
