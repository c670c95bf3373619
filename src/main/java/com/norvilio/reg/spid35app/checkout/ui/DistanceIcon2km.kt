/*
 * Draws DistanceIcon for an item with a fixed "2km" label. Whether it shows as selected comes from
 * the constructor.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal class DistanceIcon2km(
	private val item: ItemAddress,
	private val isSelected: Boolean
) {
	@Composable
	fun BoxScope.renderIcon() {
		DistanceIcon(
			item.name,
			item.address,
			distance = "2km",
			selected = isSelected
		)
	}
}
