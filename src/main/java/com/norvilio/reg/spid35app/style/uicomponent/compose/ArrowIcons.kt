/*
 * Holds two ready-made composable lambdas that draw the same left-arrow drawable at a square size
 * read from a dimension resource, so callers can pass them wherever a composable slot is expected.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import resources.R

object ArrowIcons {
    /**
     * Because this is a val, the lambda is created once and every caller shares it.
     */
    val arrowIcon24Lambda = @Composable {
        Image(
            painter = painterResource(
                R.drawable.ic_arrow_left_cherry
            ), contentDescription = "",
            modifier = Modifier.size(dimensionResource(R.dimen.margin_24))
        )
    }

    val arrowIcon32Lambda = @Composable {
        Image(
            painter = painterResource(
                R.drawable.ic_arrow_left_cherry
            ), contentDescription = "",
            modifier = Modifier.size(dimensionResource(R.dimen.margin_32))
        )
    }

}
