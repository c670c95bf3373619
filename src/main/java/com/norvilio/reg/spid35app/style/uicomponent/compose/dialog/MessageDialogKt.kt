package com.norvilio.reg.spid35app.style.uicomponent.compose.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.resources2.DimenResIds
import androidx.compose.ui.text.style.TextAlign
import com.norvilio.reg.spid35app.style.uicomponent.compose.ContentButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.LabelledButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.VerticalDivider
import com.norvilio.reg.spid35app.style.uicomponent.compose.BackgroundAlternative
import com.norvilio.reg.spid35app.style.uicomponent.compose.surfaceTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.tonalTextStyle
import androidx.compose.ui.res.dimensionResource

/**
 * A customizable dialog composable that displays a message along with one or two buttons.
 *
 * This composable renders a dialog with a message, a primary button, and optionally a secondary
 * button. It supports dismissal via back press or tapping outside of the dialog.
 *
 * @param message The text message to display in the dialog.
 * @param firstButtonText The label text for the primary button.
 * @param secondButtonText The label text for the secondary button. Optional; defaults to null.
 * @param showSecondButton Whether to display the secondary button. Defaults to true.
 * @param onDismissRequest Callback invoked when the dialog should be dismissed (e.g., outside
 *   tap).
 * @param onFirstButtonClicked Callback invoked when the primary button is clicked.
 * @param onSecondButtonClicked Callback invoked when the secondary button is clicked. Optional;
 *   defaults to null. The secondary button is only shown when this is set.
 */
@Composable
fun MessageDialog(
    message: String,
    firstButtonText: String,
    secondButtonText: String? = null,
    showSecondButton: Boolean = true,
    onDismissRequest: () -> Unit,
    onFirstButtonClicked: () -> Unit,
    onSecondButtonClicked: (() -> Unit)? = null,
) {
    // usePlatformDefaultWidth is false, so the platform does not narrow the dialog. The side
    // margins come only from the outer horizontal padding on the Box below.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties =
            DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false,
            ),
    ) {
        // Modifier order matters. The horizontal padding is applied before background, so it stays
        // outside the rounded surface as a screen margin. The vertical padding comes after
        // background, so it is inset space inside the surface.
        Box(
            modifier =
                Modifier
                    .padding(horizontal = dimensionResource(DimenResIds.margin_16))
                    .background(
                        color = BackgroundAlternative,
                        shape = RoundedCornerShape(size = dimensionResource(DimenResIds.margin_14)),
                    )
                    .padding(vertical = dimensionResource(DimenResIds.margin_16)),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The message gets a wider horizontal inset (margin_24) than the first button
                // (margin_16), so the text sits narrower than the button row.
                Text(
                    text = message,
                    modifier =
                        Modifier
                            .padding(horizontal = dimensionResource(DimenResIds.margin_24)),
                    style = tonalTextStyle(),
                    textAlign = TextAlign.Center,
                )
                VerticalDivider(dimensionResource(DimenResIds.margin_16))
                LabelledButton(
                    text = firstButtonText,
                    modifier =
                        Modifier
                            .padding(horizontal = dimensionResource(DimenResIds.margin_16)),
                    height = dimensionResource(DimenResIds.margin_48),
                    resourceElevation = true,
                    onClick = onFirstButtonClicked,
                )
                if (showSecondButton) {
                    VerticalDivider(dimensionResource(DimenResIds.margin_16))
                    // The second button needs both showSecondButton and a non-null
                    // onSecondButtonClicked. If only showSecondButton is true, the divider above
                    // is still added, so space appears below the first button with no button after
                    // it.
                    if (onSecondButtonClicked != null) {
                        // A null secondButtonText is shown as an empty label; the button still
                        // renders and stays clickable.
                        ContentButton(
                            onClick = onSecondButtonClicked,
                            modifier =
                                Modifier
                                    .height(dimensionResource(DimenResIds.margin_48)),
                            shape = RoundedCornerShape(size = dimensionResource(DimenResIds.margin_14)),
                            content = {
                                Text(
                                    text = secondButtonText ?: "",
                                    modifier =
                                        Modifier
                                            .padding(horizontal = dimensionResource(DimenResIds.margin_16)),
                                    style = surfaceTextStyle(),
                                    textAlign = TextAlign.Center,
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}
