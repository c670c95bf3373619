/*
 * Implements a Box content slot as a class, so each instance carries one ItemAddress into the row
 * it draws.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal class DistanceIconLambda(
    private val item: ItemAddress
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(
        p1: BoxScope
    ) {
        // Distance and selection are fixed here; only name and address come from the item.
        showAddressDistance(
            name = item.name,
            address = item.address,
            distance = "2km",
            isSelected = false
        )
    }
}
