/*
 * Draws DistanceIcon for an item with a fixed "2.4km" label, never selected.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal class DistanceIcon24km(
	private val item: ItemAddress
) {
	@Composable
	fun BoxScope.renderIcon() {
		// The distance text is a literal and does not come from item.
		DistanceIcon(item.name, item.address, distance = "2.4km", selected = false)
	}
}
