/*
 * Resets an edited field's text to the item's name, then drops keyboard focus.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal class ClearFocusAction(
	private val item: ItemAddress,
	private val focus: FocusManager,
	private val text: MutableState<String>
) {
	fun clearAndUnfocus() {
		text.value = item.name
		focus.clearFocus()
	}
}
