/*
 * Draws the fixed card logo drawable, untinted and sized 34 by 20 dp, inside a Box scope. Only the
 * content description changes, and it comes from the constructor.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norvilio.reg.spid35app.R

private class CardLogoIconContent(
    private val contentDescription: String
) {
    @androidx.compose.runtime.Composable
    fun androidx.compose.foundation.layout.BoxScope.Content() {
        androidx.compose.material.Icon(
            painter = androidx.compose.ui.res.painterResource(R.drawable.ic_norvilio_card),
            contentDescription = contentDescription,
            modifier = Modifier.width(34.dp).height(20.dp),
            tint = androidx.compose.ui.graphics.Color.Unspecified
        )
    }
}
