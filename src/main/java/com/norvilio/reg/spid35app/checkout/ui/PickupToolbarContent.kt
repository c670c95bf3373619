/*
 * Renders the pickup route: it sets the header to the pickup toolbar title, then shows PickupForm
 * filled from the stored person. A selection goes to PickupSelectionHandler, which navigates back,
 * emits the intent and updates flag.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.delivery.DeliveryInfo as DeliveryWindow
import app.checkout.intent.CheckoutIntent as CheckoutUiIntent
import app.resources2.StringResources

internal class PickupToolbarContent(
	private val onHeaderChange: (title: String, visible: Boolean, showBack: Boolean) -> Unit,
	private val onBack: () -> Unit,
	private val onIntent: (CheckoutUiIntent) -> Unit,
	private val window: MutableState<DeliveryWindow>,
	private val flag: MutableState<Boolean>,
	private val person: MutableState<PickupPerson?>
) {
	@Composable
	fun renderToolbar(it: NavBackStackEntry) {
		val title = stringResource(StringResources.toolbar_title_pickup)
		onHeaderChange(title, true, true)
		// Falls back to a new PickupPersonForm when no person is stored yet.
		val selectedOption = person.value ?: PickupPersonForm()
		// Keyed on all four inputs, so the handler and its onSelect reference stay the same across
		// recompositions. It is rebuilt only when one of them changes.
		val handler = remember(onBack, onIntent, window, flag) {
			PickupSelectionHandler(
				onBack = onBack,
				onSelectIntent = onIntent,
				window = window,
				flag = flag
			)
		}
		PickupForm(selectedOption, handler::onSelect)
	}
}
