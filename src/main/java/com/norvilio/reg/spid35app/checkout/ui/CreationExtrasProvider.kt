package com.norvilio.reg.spid35app.checkout.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Proveedor de extras de creación de ViewModel.
 * Devuelve los extras de creación definidos, o los extras por defecto de la activity.
 *
 * @property extrasProducer Lambda opcional que produce CreationExtras personalizados
 * @property activity ComponentActivity fuente de extras por defecto
 */
class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A custom producer wins whenever it is set. The activity's default extras are used only
        // when extrasProducer is null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
