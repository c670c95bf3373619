/*
 * Stacks a centred message above a full-width button, separated by a 16 dimension-unit gap. The
 * caller's modifier applies only to the outer column, and the button click goes straight to
 * onButtonClicked.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import res.R

@Composable
fun MessageWithButton(
    message: String,
    btnText: String,
    modifier: Modifier = Modifier,
    onButtonClicked: () -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 24 horizontal margin keeps the centred message narrower than the button, which uses
        // 16.
        Text(
            text = message,
            style = tonalTextStyle(),
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.margin_24)),
            textAlign = TextAlign.Center
        )

        VerticalDivider(height = dimensionResource(R.dimen.margin_16))

        // fillWidth and the 48 height make the button span the column width minus its 16 padding
        // on each side.
        LabelledButton(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.margin_16)),
            text = btnText,
            fillWidth = true,
            height = dimensionResource(R.dimen.margin_48),
            onClick = onButtonClicked
        )
    }
}
