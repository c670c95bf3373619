package com.norvilio.reg.spid35app.checkout.ui

import androidx.navigation.PopUpToBuilder

internal object PopUpInclusiveLambda : (PopUpToBuilder) -> Unit {
    override fun invoke(
        popUpTo: PopUpToBuilder
    ) {
        // With inclusive set, popping up to a destination also removes that destination's entry.
        popUpTo.inclusive = true
    }
}
