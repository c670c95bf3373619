package com.norvilio.reg.spid35app.checkout.ui

import app.checkout.intent.CheckoutIntent

/**
 * Despachador de intents del ViewModel.
 * Envía intents al ViewModel de la activity.
 *
 * @property activity Activity checkout con acceso al ViewModel
 */
internal class ViewModelIntentDispatcher(
    private val activity: CheckoutAppCompatActivity
) : (CheckoutIntent) -> Unit {

    override fun invoke(it: CheckoutIntent) {
        // The viewModel is read from the activity on each call, not captured at construction.
        activity.viewModel.onUserIntent(it)
    }
}
