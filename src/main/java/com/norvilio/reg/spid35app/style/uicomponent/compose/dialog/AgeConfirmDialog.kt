/*
 * Shows a modal age-confirmation dialog with a title, a round tappable checkbox next to a body
 * text, and a bordered button. The checked flag lives only in ShowAgeConfirmDialog. AgeCheckbox
 * reads it and asks for a toggle through its callback, and the button passes the flag to
 * onButtonClicked. A back press or an outside tap goes to onDismissRequest instead, so the caller
 * gets no checked value on that path. Neither callback hides the dialog here, so closing it is
 * left to the caller.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose.dialog

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.norvilio.reg.spid35app.style.uicomponent.compose.CustomIconButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.PrimaryButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.VerticalSpacer
import com.norvilio.reg.spid35app.style.uicomponent.compose.dialogBackgroundColor
import com.norvilio.reg.spid35app.style.uicomponent.compose.dialogTextStyle

import resources.R

@Composable
fun ShowAgeConfirmDialog(
    onDismissRequest: () -> Unit,
    onButtonClicked: (isChecked: Boolean) -> Unit,
) {
    // The flag starts false. remember keeps it across recompositions, but it resets to false when
    // the dialog leaves composition and is shown again.
    var checked by remember {
        mutableStateOf(false)
    }
    // usePlatformDefaultWidth = false drops the platform's default dialog width, so the card spans
    // the window minus the Box's horizontal margin.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        )
    ) {
        // Modifier order matters here. The first horizontal padding lies outside the background
        // and leaves a margin around the rounded card, while the later vertical padding lies
        // inside the card.
        Box(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.margin_16))
                .background(
                    color = dialogBackgroundColor(),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.margin_14)),
                )
                .padding(vertical = dimensionResource(R.dimen.margin_16)),
        ) {
            Column {
                Text(
                    text = stringResource(R.string.dialog_is_adult_title),
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(R.dimen.margin_24)),
                    textAlign = TextAlign.Center,
                    style = dialogTextStyle(),
                )

                VerticalSpacer(height = dimensionResource(R.dimen.margin_8))

                Row(
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(R.dimen.margin_16)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The toggle is done here by inverting the remembered flag, so AgeCheckbox
                    // itself holds no state.
                    AgeCheckbox(
                        onCheckedChange = { checked = !checked },
                        checked = checked,
                    )

                    Text(
                        text = stringResource(R.string.dialog_is_adult_body),
                        style = dialogTextStyle(),
                    )
                }

                VerticalSpacer(height = dimensionResource(R.dimen.margin_8))

                // The lambda reads checked when the click happens, so the caller gets the current
                // value, for example false if the box was never tapped.
                PrimaryButton(
                    text = stringResource(R.string.dialog_is_adult_botton),
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(R.dimen.margin_24)),
                    height = dimensionResource(R.dimen.margin_48),
                    hasBorder = true,
                    onClick = { onButtonClicked(checked) },
                )
            }
        }
    }
}

/**
 * A stateless checkbox: a 40-size circular icon button whose image follows checked. Taps are
 * reported through onCheckedChange, and the caller must flip the value it passes back in.
 */
@Composable
fun AgeCheckbox(
    onCheckedChange: () -> Unit,
    checked: Boolean,
) {
    CustomIconButton(
        onClick = { onCheckedChange() },
        modifier = Modifier
            .clip(CircleShape)
            .size(dimensionResource(R.dimen.margin_40)),
        iconContent = {
            // Cross-fades between the empty and the checked box icon
            Crossfade(
                targetState = checked,
                content = AgeDialogIcons.checkboxIcon,
            )
        },
    )
}
