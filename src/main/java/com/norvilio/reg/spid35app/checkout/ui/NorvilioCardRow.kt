/*
 * Lays out one card row inside a RowScope: a label, the card icon, then the checkout total pushed
 * to the far end. The total comes from formatCheckoutTotal applied to the Checkout given at
 * construction. The row therefore shows that snapshot until a new instance is made.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norvilio.reg.spid35app.domain.model.checkout.Checkout
import com.norvilio.reg.spid35app.style.uicomponent.compose.bodyTextSize
import com.norvilio.reg.spid35app.style.uicomponent.compose.outlinedTextStyle
import app.resources2.DrawableIds as DrawableResources
import app.resources2.StringResources

internal class NorvilioCardRow(
	private val checkout: Checkout
) {
	@Composable
	fun RowScope.renderCardRow() {
		Text(
			text = stringResource(StringResources.with_norvilio_card),
			style = outlinedTextStyle()
		)
		Spacer(modifier = Modifier.width(5.dp))
		val ic_norvilio_card = DrawableResources.ic_norvilio_card
		// Color.Unspecified draws the drawable in its own colours instead of tinting it.
		Icon(
			painter = painterResource(ic_norvilio_card),
			contentDescription = "cenco",
			modifier = Modifier.width(43.dp).height(28.dp),
			tint = Color.Unspecified
		)
		// The weighted spacer takes all leftover width, so the total lines up at the row's end.
		// Weight needs the RowScope receiver.
		Spacer(modifier = Modifier.weight(1f))
		Text(
			text = formatCheckoutTotal(checkout),
			style = outlinedTextStyle(bodyTextSize())
		)
	}
}
