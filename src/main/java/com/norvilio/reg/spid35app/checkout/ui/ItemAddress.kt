/*
 * Mutable data holder pairing a display name and address with an integer icon id.
 */
package com.norvilio.reg.spid35app.checkout.ui

data class ItemAddress(var name: String, var address: String, var icon: Int)
