/*
 * Holds composable lambdas for checkout summary rows, meant to be passed as content slots rather
 * than called directly: an action label, an empty row slot, and a product card renderer that takes
 * an untyped item.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import app.resources2.StringResources
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.style.uicomponent.compose.TextStyles
import androidx.compose.ui.res.stringResource

object CheckoutSummaryComposables {

    val changeButtonComposable: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = StringResources.change), style = TextStyles.actionTextStyle())
    }

        /**
         * Renders nothing, so a row using this slot shows no content from it.
         */
        val spidCardComposable: @Composable RowScope.() -> Unit = {
        }

        /**
         * The cast requires a CartOrderItemModel; any other argument throws ClassCastException
         * before ProductCard runs.
         */
        val cartItemComposable: @Composable (obj: Any) -> Unit = { obj ->
        val item = (obj as CartOrderItemModel)
        ProductCard(item.name, item.imageUrl)
    }
}
