package com.norvilio.reg.spid35app.bankaccount.ui

import androidx.compose.runtime.d3_2
import androidx.compose.runtime.l1_2

/**
 * Every call returns a new, separate l1_2<Boolean> that starts as false.
 */
public object BooleanStateFactory : () -> l1_2<Boolean> {
    override fun invoke(): l1_2<Boolean> = d3_2.i(false)
}
