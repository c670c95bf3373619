/*
 * A navigation destination that draws nothing and only sends the dialog-dismiss intent to the
 * activity's view model.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import app.ui.intent.UiIntent

/**
 * Dispatches [UiIntent.DismissDialogIntent] once when the destination is shown.
 */
class DismissOnEntryContent(
    private val activity: PaymentsActivity,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // Keying on Unit keeps recomposition from restarting the effect, so it runs again only if
        // this content re-enters composition.
        LaunchedEffect(Unit) { activity.viewModel.handleIntent(UiIntent.DismissDialogIntent) }
    }
}
