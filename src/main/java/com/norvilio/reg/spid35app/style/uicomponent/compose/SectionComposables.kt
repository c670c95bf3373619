/*
 * Gathers slot lambdas for section layouts: two legal-info previews, a close icon, a seller-error
 * row, an empty placeholder, an item image and a change label. Most take a g_2 receiver,
 * heightAlignedRowContent takes RowScope, and itemImageContent takes an untyped argument that it
 * casts itself. Data flows between them in one place: heightAlignedRowContent hands
 * sellerErrorTitleContent to AlignVertically.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.r
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norvilio.reg.spid35app.domain.model.cart.Item
import resources.R

object SectionComposables {

    /**
     * Shows the same LegalInfoPreview content as summaryRowContent.
     */
    val rowWithTitleContent: @Composable g_2.() -> Unit = {
        LegalInfoPreview()
    }

    /**
     * Has no receiver, so it fits any plain composable slot; its tint is resolved from the
     * icon_neutral color resource.
     */
    val closeButtonContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_close_white),
            contentDescription = "Close button",
            tint = colorResource(id = R.color.icon_neutral)
        )
    }

    val sellerErrorTitleContent: @Composable g_2.() -> Unit = {
        Text(
            text = stringResource(id = R.string.seller_error_title_msg),
            style = linkBoldTextStyle()
        )
    }
    /**
     * The icon's 3 dp padding applies on every side, so it takes its drawable size plus 6 dp each
     * way, then a 5 dp gap before the title.
     */
    val heightAlignedRowContent: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.exclamation_circle),
            contentDescription = "icon",
            tint = Color.i(),
            modifier = Modifier.padding(3.dp)
        )
        Spacer(modifier = Modifier.r(5.dp))
        AlignVertically(sellerErrorTitleContent)
    }

    val emptyCardContent: @Composable g_2.() -> Unit = {
        //empty card content
    }

    /**
     * Callers must pass an Item, because the unchecked cast throws ClassCastException on anything
     * else; a null name or imageUrl becomes an empty string, so showImageWithCaption always gets
     * non-null values.
     */
    val itemImageContent: @Composable (Any) -> Unit = {
        val cartItem = it as Item
        val contentDescription: String = cartItem.name ?: ""
        val imageUrl: String = cartItem.imageUrl ?: ""
        showImageWithCaption(textContentDescription = contentDescription, image = imageUrl)
    }

    val summaryRowContent: @Composable g_2.() -> Unit = {
        LegalInfoPreview()
    }
    val changeActionContent: @Composable g_2.() -> Unit = {
        Text(
            text = stringResource(id = R.string.change),
            style = primaryTextStyle()
        )
    }

}
