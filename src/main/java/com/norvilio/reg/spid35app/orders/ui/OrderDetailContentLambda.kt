/*
 * Shows the card with the fragment's errorMessage pair as phone and mail; the button closes the
 * cancellations-limit dialog.
 */
package com.norvilio.reg.spid35app.orders.ui

import androidx.compose.runtime.Composable

internal class OrderDetailContentLambda(private val fragment: OrderDetailFragment) {
    @Composable
    operator fun invoke() =
        with(fragment) {
            cantCancelOrderCard(
                errorMessage.first,
                errorMessage.second,
                DismissLoadingAction(fragment)
            )
        }
}
