/*
 * Supplies ViewModel creation extras from the given producer, and falls back to the activity's
 * defaults when the producer is null or returns null.
 */
package com.norvilio.reg.spid35app.bankaccount.ui

import androidx.activity.ComponentActivity

class CreationExtrasProvider(
    private val extrasProducer: (() -> androidx.lifecycle.viewmodel.CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> androidx.lifecycle.viewmodel.CreationExtras {
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
