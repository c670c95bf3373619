/*
 * Groups a checkout's shipping choices: the main address, the selected and available address
 * lists, and the pickup points. The lists are mutable ArrayLists, so any holder can change them in
 * place.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep

@Keep
data class CheckoutShippingData(
    val address: CheckoutAddress,
    val selectedAddresses: ArrayList<CheckoutAddress>,
    val availableAddresses: ArrayList<CheckoutAddress>,
    val pickupPoints: ArrayList<CheckoutPickupPoints>
)
