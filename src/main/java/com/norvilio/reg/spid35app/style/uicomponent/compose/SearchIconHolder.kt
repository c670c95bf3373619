/*
 * Supplies a reusable search icon as a composable lambda, used as SearchBarContent's leading icon,
 * labelled "search" for accessibility.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.resources2.DrawableIds

object SearchIconHolder {
    val searchIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableIds.ic_search),
            contentDescription = "search"
        )
    }
}
