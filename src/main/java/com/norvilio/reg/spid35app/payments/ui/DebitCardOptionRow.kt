/*
 * Builds the debit option inside a caller's Row: the debit icon at 36 by 24 dp, a small spacer,
 * then the debit card title from a string resource. Both colours come from the constructor, so the
 * caller decides how icon and text are styled.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.style.uicomponent.compose.LabelText
import com.norvilio.reg.spid35app.style.uicomponent.compose.TitleText
import com.norvilio.reg.spid35app.style.uicomponent.compose.VerticalSpaceSmall

private class DebitCardOptionRow(
    private val iconColor: Color,
    private val textColor: Color
) {
    @androidx.compose.runtime.Composable
    fun androidx.compose.foundation.layout.RowScope.Content() {
        // With tint set to iconColor, the drawable is painted in that single colour instead of its
        // own colours; its content description is a fixed literal rather than a string resource.
        Icon(
            painter = painterResource(R.drawable.ic_debito),
            contentDescription = "brand_logo",
            modifier = Modifier.width(36.dp).height(24.dp),
            tint = iconColor
        )
        VerticalSpaceSmall()
        TitleText(
            title = stringResource(R.string.debit_card_title),
            color = textColor
        )
    }
}
