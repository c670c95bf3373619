/*
 * Supplies the activity's ViewModelStore, reading it on each invoke rather than storing it at
 * construction.
 */
package com.norvilio.reg.spid35app.bankaccount.ui

import androidx.activity.ComponentActivity

/**
 * Поставляет ViewModelStore активности.
 */
class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> androidx.lifecycle.ViewModelStore {
    override fun invoke(): androidx.lifecycle.ViewModelStore = activity.viewModelStore
}
