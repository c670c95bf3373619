/*
 * Shows the item's name as a title on the left and the AddressRowDefaults.trailing() value on the
 * right.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norvilio.reg.spid35app.style.uicomponent.compose.LabeledValue
import com.norvilio.reg.spid35app.style.uicomponent.compose.TitleText

internal class NorvilioRowLayout(
	private val item: ItemAddress
) {
	@Composable
	fun RowScope.renderLayout() {
		Column {
			TitleText(item.name)
		}
		// A weight of 1 absorbs the remaining width, pushing the labeled value to the end of the
		// row.
		Spacer(modifier = Modifier.weight(1f))
		LabeledValue(AddressRowDefaults.trailing())
	}
}
