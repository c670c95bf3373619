/*
 * Holds the shared content slot for the card's button, so every use gets the same lambda.
 */
package com.norvilio.reg.spid35app.orders.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object OrderDetailComposables {
    val understoodButtonContent: @Composable RowScope.() -> Unit = UnderstoodButtonLambda
}
