package com.norvilio.reg.spid35app.checkout.ui

import androidx.fragment.app.DialogFragment

/**
 * Callback vacío de fragmento.
 * No realiza ninguna acción sobre el diálogo recibido.
 */
internal object NoOpFragmentCallback : (DialogFragment) -> Unit {
    /**
     * The dialog is left open, because nothing here dismisses it.
     */
    override fun invoke(it: DialogFragment) {
        // Do nothing
    }
}
