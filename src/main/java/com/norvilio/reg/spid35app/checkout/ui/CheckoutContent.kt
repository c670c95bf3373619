/*
 * Builds the delivery-mode screen for one navigation route from callbacks, labels and shared
 * Compose states passed in at construction. renderContent sets the header, reads each state,
 * derives the free-shipping line with buildAnnotatedText and hands everything to DeliveryMode.
 * User actions go back out as CheckoutUiIntent values through onAddressSelected, or through the
 * plain callbacks.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.domain.model.location.Address
import app.delivery.DeliveryInfo as DeliveryWindow
import app.checkout.intent.CheckoutIntent as CheckoutUiIntent
import app.resources2.ArrayResources
import app.resources2.StringResources
import app.validation.PriceFormatter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

internal class CheckoutContent(
	private val onHeaderChange: (title: String, visible: Boolean, showBack: Boolean) -> Unit,
	private val distanceKm: Float,
	private val label: String,
	private val flag: Boolean,
	private val onBack: () -> Unit,
	private val isBlank: String,
	private val primaryFlag: Boolean,
	private val secondaryFlag: Boolean,
	private val nameLabel: String,
	private val phoneLabel: String,
	private val onAddressSelected: (CheckoutUiIntent) -> Unit,
	private val onRetry: () -> Unit,
	private val addressState: MutableState<Boolean>,
	private val checkoutState: MutableState<Checkout?>,
	private val addressValue: MutableState<Address?>,
	private val deliveryWindow: MutableState<DeliveryWindow>,
	private val expandedFlag: MutableState<Boolean>,
	private val onClose: () -> Unit,
	private val personState: MutableState<PickupPerson?>,
	private val onFilter: (DeliveryWindow, String, Array<String>) -> Boolean
) {
	@Composable
	fun renderContent(it: NavBackStackEntry) {
		val title = stringResource(StringResources.my_delivery)
		// Runs during composition, so the header is set again on every recomposition of this
		// route.
		onHeaderChange(title, true, true)
		val cart_today_delivery = stringResource(StringResources.cart_today_delivery)
		val string2 = stringArrayResource(ArrayResources.cart_another_day_delivery)
		// Reading each state's value here subscribes this composable, so a change in any of them
		// recomposes the screen.
		val expanded = addressState.value
		val totalAmount = checkoutState.value
		// Divides the subtotal by 100, so 4500 becomes 45; it is null when no checkout is loaded,
		// which leaves the line empty.
		val price = totalAmount?.let { checkout -> checkout.subtTotal / 100 }
		val country_iso = stringResource(StringResources.country_iso)
		// Rebuilt on every recomposition. distanceKm serves as the minimum, label as the message
		// and flag as the bold switch.
		val rememberedText = buildAnnotatedText(distanceKm, label, flag, price, country_iso)
		val selectedAddress = addressValue.value
		val window = deliveryWindow.value
		val visible = expandedFlag.value
		// Arguments are positional, so their order must match DeliveryMode's parameters. remember
		// keeps each wrapped lambda stable while its callback stays the same.
		DeliveryMode(
			expanded,
			rememberedText,
			selectedAddress,
			window,
			remember(onBack) {
				{ onBack() }
			},
			{ selected ->
				onClose()
				// Without a stored pickup person, onClose still runs but no intent is sent.
				personState.value?.let { person ->
					onAddressSelected(
						CheckoutUiIntent.AddDeliveryPickupPersonUiIntent(selected, person)
					)
				}
			},
			isBlank,
			primaryFlag,
			secondaryFlag,
			nameLabel,
			phoneLabel,
			remember(onAddressSelected) {
				{ onAddressSelected(CheckoutUiIntent.CheckDeliveryUiIntent) }
			},
			{ selected ->
				onFilter(selected, cart_today_delivery, string2)
			},
			visible,
			onRetry
		)
	}
}

/**
 * The free-shipping line over the save button: the cart's [message] followed by what the
 * [subtotal] still lacks to reach [minimumAmount], in bold when [emphasize]. Empty without a
 * minimum, a message or a checkout, and once the subtotal reaches the minimum.
 */
private fun buildAnnotatedText(
	minimumAmount: Float,
	message: String,
	emphasize: Boolean,
	subtotal: Float?,
	countryIso: String
): AnnotatedString {
	// A null subtotal returns before the other checks. With a minimum of 50 and a subtotal of 45,
	// missing is 5.
	val missing = minimumAmount - (subtotal ?: return AnnotatedString(""))
	// A subtotal of 50 or more makes missing zero or negative, so nothing is shown.
	if (minimumAmount <= 0f || message.isBlank() || missing <= 0f) return AnnotatedString("")
	return buildAnnotatedString {
		append(message.trim())
		append(" ")
		// A null weight keeps the inherited weight when emphasize is false.
		withStyle(SpanStyle(fontWeight = if (emphasize) FontWeight.Bold else null)) {
			append(PriceFormatter().format(missing, countryIso))
		}
	}
}
