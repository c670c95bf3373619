/*
 * Holds the empty composable that NavHostContent renders for the INIT route.
 */
package com.norvilio.reg.spid35app.bankaccount.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object BankAccountComposables {
    val content: @Composable (NavBackStackEntry) -> Unit = {}
}
