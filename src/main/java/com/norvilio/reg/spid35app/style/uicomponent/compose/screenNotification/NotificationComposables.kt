/*
 * Renders an in-screen notification banner whose icon, text style, colours, icon size and close
 * button all depend on the message type. NotificationContent first resolves each of these values
 * with its own when over MessageType. It then draws a rounded box in the background colour,
 * holding a row in the content colour with the icon, the message text and an optional close
 * button. Any type not named in a branch gets exactly the same look as ERROR. The close button
 * only calls onActionClicked, and the caller decides what that does.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose.screenNotification

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.resources2.DimenResIds
import app.resources2.DrawableIds
import com.norvilio.reg.spid35app.style.uicomponent.compose.ContentButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.Divider
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlertConnection
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlertErrorLight
import com.norvilio.reg.spid35app.style.uicomponent.compose.highlightDefaultTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.secondaryBrandTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.successTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.V2AlertError
import com.norvilio.reg.spid35app.style.uicomponent.compose.V2AlertErrorLight
import com.norvilio.reg.spid35app.style.uicomponent.compose.V2AlertWarning
import com.norvilio.reg.spid35app.style.uicomponent.compose.V2FontGraysLightModeColdDark
import messages.MessageType

@Composable
fun NotificationContent(
    notificationType: MessageType,
    message: String,
    modifier: Modifier = Modifier,
    onActionClicked: () -> Unit
) {
    // ERROR and any unlisted type share the red exclamation icon. CARD_ADD_ERROR and
    // SMALL_ICON_ERROR share the circle icon.
    val iconRes = when (notificationType) {
        MessageType.ERROR -> DrawableIds.ic_exclamation_red
        MessageType.NO_CONNECTION -> DrawableIds.ic_no_connection_yellow
        MessageType.CONNECTION -> DrawableIds.ic_connection_dark
        MessageType.NO_CONNECTION_DARK -> DrawableIds.ic_no_connection_dark
        MessageType.ERROR_CART -> DrawableIds.ic_exclamation_red_cart
        MessageType.UPDATE -> DrawableIds.ic_soft_update
        MessageType.CARD_ADD_SUCCESS -> DrawableIds.ic_check_circle_green
        MessageType.CARD_ADD_ERROR, MessageType.SMALL_ICON_ERROR -> DrawableIds.ic_exclamation_circle
        else -> DrawableIds.ic_exclamation_red
    }
    // ERROR, NO_CONNECTION, ERROR_CART and UPDATE fall to the else branch and use the secondary
    // brand style.
    val textStyle = when (notificationType) {
        MessageType.CONNECTION, MessageType.NO_CONNECTION_DARK, MessageType.CARD_ADD_SUCCESS, MessageType.CARD_ADD_ERROR -> successTextStyle()
        MessageType.SMALL_ICON_ERROR -> highlightDefaultTextStyle()
        else -> secondaryBrandTextStyle()
    }
    // The close button is hidden only for the two card-add types and SMALL_ICON_ERROR, so those
    // banners give no way to trigger onActionClicked.
    val showAction = when (notificationType) {
        MessageType.CARD_ADD_SUCCESS, MessageType.CARD_ADD_ERROR, MessageType.SMALL_ICON_ERROR -> false
        else -> true
    }
    // This is the outer box colour. For CONNECTION, NO_CONNECTION_DARK and the three
    // card/small-icon types, contentColor matches it, so the inner row blends into the box.
    val backgroundColor = when (notificationType) {
        MessageType.ERROR, MessageType.ERROR_CART -> V2AlertErrorLight
        MessageType.NO_CONNECTION, MessageType.UPDATE -> V2AlertWarning
        MessageType.CONNECTION, MessageType.NO_CONNECTION_DARK -> AlertConnection
        MessageType.CARD_ADD_SUCCESS, MessageType.CARD_ADD_ERROR, MessageType.SMALL_ICON_ERROR -> V2FontGraysLightModeColdDark
        else -> V2AlertErrorLight
    }
    val contentColor = when (notificationType) {
        MessageType.ERROR, MessageType.ERROR_CART -> AlertErrorLight
        MessageType.NO_CONNECTION, MessageType.UPDATE -> V2AlertError
        MessageType.CONNECTION, MessageType.NO_CONNECTION_DARK -> AlertConnection
        MessageType.CARD_ADD_SUCCESS, MessageType.CARD_ADD_ERROR, MessageType.SMALL_ICON_ERROR -> V2FontGraysLightModeColdDark
        else -> AlertErrorLight
    }
    // For example, SMALL_ICON_ERROR gets margin_24 and every other type gets margin_40.
    val iconSize = when (notificationType) {
        MessageType.SMALL_ICON_ERROR -> dimensionResource(id = DimenResIds.margin_24)
        else -> dimensionResource(id = DimenResIds.margin_40)
    }
    // All four corners use the same radius. This shape only shapes the box's background and does
    // not clip the children.
    val shape = RoundedCornerShape(
        topStart = dimensionResource(id = DimenResIds.margin_8),
        topEnd = dimensionResource(id = DimenResIds.margin_8),
        bottomEnd = dimensionResource(id = DimenResIds.margin_8),
        bottomStart = dimensionResource(id = DimenResIds.margin_8),
    )
    // The background is applied before the padding, so the colour extends under the padding. This
    // leaves a margin_10 strip on the start side and a margin_2 edge elsewhere around the row.
    Box(
        modifier = modifier
            .background(backgroundColor, shape)
            .padding(
                start = dimensionResource(id = DimenResIds.margin_10),
                top = dimensionResource(id = DimenResIds.margin_2),
                end = dimensionResource(id = DimenResIds.margin_2),
                bottom = dimensionResource(id = DimenResIds.margin_2)
            )
    ) {
        // The start corners are square (margin_0) and meet the box's wider start strip, while the
        // end corners are rounded by margin_14.
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .background(
                    contentColor,
                    RoundedCornerShape(
                        topStart = dimensionResource(id = DimenResIds.margin_0),
                        bottomStart = dimensionResource(id = DimenResIds.margin_0),
                        topEnd = dimensionResource(id = DimenResIds.margin_14),
                        bottomEnd = dimensionResource(id = DimenResIds.margin_14)
                    )
                )
                .padding(vertical = dimensionResource(id = DimenResIds.margin_8)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Divider with a width serves as a horizontal spacer. It puts margin_8 before the
            // icon, and another margin_8 between the icon and the text.
            Divider(width = dimensionResource(id = DimenResIds.margin_8))
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = "",
                modifier = Modifier.size(iconSize)
            )
            Divider(width = dimensionResource(id = DimenResIds.margin_8))
            // weight(1f) gives the text all the width left after the fixed items, so a long
            // message wraps instead of pushing the close button out of the row.
            Text(
                text = message,
                modifier = Modifier.weight(1f),
                style = textStyle
            )
            Divider(width = dimensionResource(id = DimenResIds.margin_4))
            // With the button, the row ends with margin_4, the button, then two margin_4 gaps.
            // Without it, the row ends with only the two margin_4 gaps.
            if (showAction) {
                ContentButton(
                    onClick = onActionClicked,
                    modifier = Modifier.size(dimensionResource(id = DimenResIds.margin_24)),
                    shape = RoundedCornerShape(dimensionResource(id = DimenResIds.margin_8))
                ) {
                    Image(
                        painter = painterResource(id = DrawableIds.ic_close),
                        contentDescription = "",
                        modifier = Modifier.size(dimensionResource(DimenResIds.margin_16))
                    )
                }
                Divider(width = dimensionResource(id = DimenResIds.margin_4))
            }
            Divider(width = dimensionResource(id = DimenResIds.margin_4))
        }
    }
}
