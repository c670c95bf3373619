/*
 * Builds two Compose top bars for screens with a back button, a title and a cart button: a
 * rounded, elevated Surface bar and a flat compact bar built on Material TopAppBar. Both place,
 * left to right, a back arrow ContentButton, a Divider, a one-line title that fills the leftover
 * width, another Divider and a CartButton. Sizes come from dimension resources. The bars hold no
 * state and pass the callbacks and cart count straight to the buttons.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources2.DimenResIds
import androidx.compose.ui.res.dimensionResource as dimenResource

/**
 * The modifier reaches only the outer Surface. The Row and buttons use fresh modifiers, so callers
 * cannot change the inner spacing.
 */
@Composable
fun AppTopBar(
    title: String,
    cartCount: Int,
    modifier: Modifier = Modifier,
    showCartButton: Boolean = true,
    onCartIconClicked: () -> Unit,
    onBackClicked: () -> Unit
) {
    // Height comes from topAppBarHeight, so other code reading that function gets the same value.
    // Only the bottom corners are rounded, leaving the top edge square.
    Surface(
        modifier = modifier.height((topAppBarHeight())),
        shape = RoundedCornerShape(
            bottomEnd = (dimenResource(DimenResIds.margin_18)),
            bottomStart = (dimenResource(DimenResIds.margin_18))
        ),
        elevation = (dimenResource(DimenResIds.margin_8))
    ) {

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ContentButton(
                onClick = onBackClicked,
                modifier = Modifier
                    .padding(start = (dimenResource(DimenResIds.margin_16)))
                    .width((dimenResource(DimenResIds.margin_32))),
                shape = RoundedCornerShape((dimenResource(DimenResIds.margin_4))),
                content = ArrowIcons.arrowIcon32Lambda,
            )

            Divider((dimenResource(DimenResIds.margin_8)))

            // weight(1f) gives the title whatever width the fixed-size items leave, so a long
            // title is ellipsized instead of pushing the cart button out of the row.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = subtitleTextStyle(fontSize = textSizeForToken(DimenResIds.margin_18))
            )

            Divider((dimenResource(DimenResIds.margin_8)))

            // With showCartButton false, the row ends with the trailing Divider.
            if (showCartButton) {
                CartButton(cartCount, onCartIconClicked)
            }
        }
    }
}

/**
 * This is composable because dimensionResource can only be read during composition.
 */
@Composable
fun topAppBarHeight(): Dp = (dimenResource(DimenResIds.margin_64))

@Composable
fun CompactTopAppBar(
    title: String,
    cartCount: Int,
    onCartIconClicked: () -> Unit,
    onBackClicked: () -> Unit
) {
    // TopAppBar lays its content out in a RowScope, which is why Modifier.weight is available to
    // the title.
    TopAppBar(
        backgroundColor = BackgroundAlternative,
        elevation = 0.dp,
        contentPadding = PaddingValues(
            horizontal = (dimenResource(DimenResIds.margin_16)),
            vertical = (dimenResource(DimenResIds.margin_4))
        )
    ) {
        ContentButton(
            onClick = onBackClicked,
            modifier = Modifier
                .width((dimenResource(DimenResIds.margin_24))),
            shape = RoundedCornerShape((dimenResource(DimenResIds.margin_4))),
            content = ArrowIcons.arrowIcon24Lambda,
        )

        Divider((dimenResource(DimenResIds.margin_8)))

        Text(
            text = title,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = headlineTextStyle(fontSize = textSizeForToken(DimenResIds.margin_16))
        )

        Divider((dimenResource(DimenResIds.margin_8)))

        // The compact bar has no flag to hide the cart, so the cart button is always shown here.
        CartButton(cartCount, onCartIconClicked)
    }
}
