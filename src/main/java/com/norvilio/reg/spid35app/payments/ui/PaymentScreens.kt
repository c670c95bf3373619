package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry

/** Inside a NavHost destination the view-model store owner is that destination's entry. */
@Composable
private fun currentEntry(): NavBackStackEntry = LocalViewModelStoreOwner.current as NavBackStackEntry

/** Start route "init": loads the user's cards once when shown. */
@Composable
internal fun InitScreen(activity: PaymentsActivity) {
    DismissOnEntryContent(activity)(currentEntry())
}

/** Route "payment": the list of payment methods. */
@Composable
internal fun PaymentScreen(activity: PaymentsActivity) {
    PaymentMethodsContent(activity)(currentEntry())
}
