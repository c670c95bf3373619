/*
 * Lays out a consent panel with rounded top corners, a centred title, body text, a full-width
 * accept button and an optional tappable reject label. It holds no state of its own. Taps go
 * straight to the caller's onAccept or onReject lambdas, so the caller decides what happens next,
 * such as dismissing the panel. All spacing comes from dimension resources.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.resources2.DimenResIds

@Composable
fun ConsentDialog(
    titleText: String,
    bodyText: String,
    acceptButtonText: String,
    rejectButtonText: String,
    showRejectButton: Boolean = true,
    onAccept: () -> Unit,
    onReject: () -> Unit) {
    // Only the top corners are rounded, and the bottom corners stay square.
    Box(
        modifier = Modifier.background(
            color = BottomSheetDialogBackground,
            shape = RoundedCornerShape(
                topEnd = dimensionResource(DimenResIds.margin_20),
                topStart = dimensionResource(DimenResIds.margin_20))
        ),
        contentAlignment = Alignment.TopStart) {
        // The outer column centres each child horizontally, and its padding sets the panel's inner
        // margins.
        Column(
            modifier = Modifier.padding(
                start = dimensionResource(DimenResIds.margin_16),
                top = dimensionResource(DimenResIds.margin_26),
                end = dimensionResource(DimenResIds.margin_16),
                bottom = dimensionResource(DimenResIds.margin_36)
            ),
            horizontalAlignment = Alignment.CenterHorizontally) {
            // The extra 17 inset on both sides makes the title and body narrower than the accept
            // button below them.
            Column(
                modifier = Modifier.padding(
                    start = dimensionResource(DimenResIds.margin_17),
                    end = dimensionResource(DimenResIds.margin_17)
                )) {
                AlignHorizontally {
                    LabelText(
                        text = titleText,
                        lineHeightFactor = 1.5f
                    )
                }
                SquareBox(size = dimensionResource(DimenResIds.margin_16))
                BodyText(
                    text = bodyText,
                    lineHeightFactor = 1.5f
                )
            }
            SquareBox(size = dimensionResource(DimenResIds.margin_24))
            // fillWidth lets the button span the outer column's full padded width, not just its
            // label.
            LabelledButton(
                text = acceptButtonText,
                height = dimensionResource(DimenResIds.margin_48),
                fillWidth = true,
                onClick = onAccept, )
            // When this is false, no reject control is shown, so onReject can never be called even
            // though the caller must still supply it.
            if (showRejectButton) {
                SquareBox(size = dimensionResource(DimenResIds.margin_27))
                LabelText(
                    text = rejectButtonText,
                    lineHeightFactor = 1.5f,
                    modifier = Modifier.clickable {
                        onReject()
                    },
                )
            }
        }
    }
}
