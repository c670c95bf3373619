/*
 * Holds one row-scoped composable that shows the self-pickup label as body text, using the app's
 * extra-small body text size.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources2.StringResources
import com.norvilio.reg.spid35app.style.uicomponent.compose.AppSpacing
import com.norvilio.reg.spid35app.style.uicomponent.compose.BodyText

object PickupComposables {
    val pickupMyselfComposable: @Composable RowScope.() -> Unit = {
        BodyText(
            text = stringResource(id = StringResources.pickup_myself),
            textSize = AppSpacing.extraSmallBodyTextSize
        )
    }
}
