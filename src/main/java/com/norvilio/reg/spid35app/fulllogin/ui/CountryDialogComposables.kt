/*
 * Holds a Compose lambda that draws the groceries bag drawable inside a BoxWithConstraints and
 * sizes it by the width that box offers.
 */
package com.norvilio.reg.spid35app.fulllogin.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources2.DrawableIds

/**
 * The bag fills the width untinted, and its height drops from 440dp to 360dp when the box is
 * narrower than 400dp. The vertical padding takes 26dp top and bottom inside that height, so 360dp
 * leaves 308dp for the image. The empty content description gives it no spoken label.
 */
object CountryDialogComposables {

    // GroceriesBag Content:
    val groceriesBagContent : @Composable BoxWithConstraintsScope.() -> Unit = { GroceriesBag() }

    // GroceriesBag:
    @Composable
    fun BoxWithConstraintsScope.GroceriesBag() {

        // Modifier: smaller image on narrow screens
        val bagModifier = Modifier
            .fillMaxWidth()
            .height(
                height = if (maxWidth < 400.dp) 360.dp
                else 440.dp
            )
            .padding(vertical = 26.dp)

        // Icon:
        Icon(
            painter = painterResource(id = DrawableIds.groceries_bag),
            contentDescription = "",
            modifier = bagModifier,
            tint = Color.Unspecified
        )
    }
}
