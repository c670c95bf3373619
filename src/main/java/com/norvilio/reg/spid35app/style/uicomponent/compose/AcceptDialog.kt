/*
 * Renders a confirmation panel as a column with rounded top corners over
 * BottomSheetDialogBackground. It stacks a title, body text and a single button that calls
 * onAccept. SquareBox calls sized by margin_24, margin_16 and margin_24 sit between these items,
 * and every item gets 16-size side margins from marginSize16.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.resources2.DimenResIds

@Composable
fun AcceptDialog(
    titleText: String,
    bodyText: String,
    acceptButtonText: String,
    onAccept: () -> Unit
) = Column(
    modifier = Modifier.background(
        color = BottomSheetDialogBackground,
        shape = RoundedCornerShape(
            topStart = dimensionResource(id = DimenResIds.margin_20),
            topEnd = dimensionResource(id = DimenResIds.margin_20)
        )
    ),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    SquareBox(dimensionResource(id = DimenResIds.margin_24))
    // Title and body override the column's Start alignment and are centred, while the button keeps
    // the Start alignment.
    LabelText(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(start = marginSize16(), end = marginSize16()),
        text = titleText,
        lineHeightFactor = 1.5f
    )
    SquareBox(dimensionResource(id = DimenResIds.margin_16))
    BodyText(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(start = marginSize16(), end = marginSize16()),
        text = bodyText,
        lineHeightFactor = 1.5f
    )
    SquareBox(dimensionResource(id = DimenResIds.margin_24))
    // The button is always enabled and adds a bottom margin, so onAccept runs on every tap and the
    // panel ends with space below the button.
    LabelledButton(
        modifier = Modifier.padding(
            start = marginSize16(),
            end = marginSize16(),
            bottom = marginSize24()
        ),
        text = acceptButtonText,
        height = dimensionResource(id = DimenResIds.margin_48),
        enabled = true,
        onClick = onAccept
    )
}
