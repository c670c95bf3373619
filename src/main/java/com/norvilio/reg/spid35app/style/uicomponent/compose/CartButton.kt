/*
 * Draws a cart icon that can show a count badge in its top-end corner. The count decides
 * everything: a negative count disables the click and tints the icon gray, while zero or more
 * enables it in cherry. A badge appears only for positive counts, and counts of 100 or more show
 * the badge with no number. Screen readers hear the whole button as one element using the cart
 * description string.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import res.R

@Composable
fun CartButton(count: Int, onCartIconClicked: () -> Unit) {
    // A negative count marks the button disabled. For example, -1 gives a gray icon that ignores
    // taps, and 0 gives an enabled cherry icon with no badge.
    val isButtonEnabled = (count > -1)
    val cartButtonDescription = stringResource(R.string.cart_button_description)
    // Remembered so the same source survives recomposition and keeps the ripple state tied to this
    // clickable.
    val interactionSource = remember { MutableInteractionSource() }

    // Modifier order matters: clickable comes before padding, so the 1dp padding is inside the
    // touch and ripple area. Semantics merges the children, and both the icon and badge image pass
    // null descriptions, so only the cart description is announced.
    Box(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                enabled = isButtonEnabled,
                onClick = onCartIconClicked
            )
            .padding(1.dp)
            .semantics(mergeDescendants = true) {
                contentDescription = cartButtonDescription
            }
            .wrapContentSize()
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_cart_toolbar),
            contentDescription = null,
            tint = if (isButtonEnabled) V2PrimaryDarkCherry else V2FontGraysLightModeColdLight
        )
        // Here count 5 shows "5" on the badge, while 150 shows the badge background without text.
        if (isButtonEnabled && count > 0) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = 1.dp,
                        end = 1.dp
                    )
            ) {
                // Drawn before the Column so the count text stacks on top of the badge background
                // inside this Box.
                Image(
                    painter = painterResource(R.drawable.background_badge),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .wrapContentSize(Alignment.Center)
                )
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .wrapContentSize(Alignment.Center),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Counts above 99 leave the badge without text
                    Text(
                        text = if (count <= 99) "$count" else "",
                        style = badgeTextStyle().merge(TextStyle(textAlign = TextAlign.Center))
                    )
                }
            }
        }
    }
}
