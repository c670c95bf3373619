/*
 * A do-nothing dialog listener, shared through one static instance that Java sees as a field.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.fragment.app.DialogFragment

internal class NoOpBottomSheetListener: (DialogFragment) -> Unit {
    override fun invoke(it: DialogFragment) = Unit
    companion object{
        @JvmField
        val instance = NoOpBottomSheetListener()
    }
}
