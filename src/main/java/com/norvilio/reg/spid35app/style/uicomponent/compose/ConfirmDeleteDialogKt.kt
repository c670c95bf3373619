/*
 * Builds a delete confirmation card whose two outcomes belong to the caller: the titled button
 * labelled with the yes_delete string calls onAccept, and the clickable cancel title text calls
 * onReject. All content stacks top to bottom in one column padded 10.dp on each side, with a
 * PreviewTertiaryBox between blocks and a PreviewPrimaryBox closing the column.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import resources.R.string as StringIds

@Composable
fun ConfirmDeleteDialog(onAccept: () -> Unit, onReject: () -> Unit) {
    SpidCard(
        modifier = Modifier.padding(marginSize10()),
        color = BottomSheetDialogBackground
    ) {
        Column(Modifier.padding(start = 10.dp, end = 10.dp)) {
            // The fixed 50.dp height gives the centred header content a set area whatever it
            // draws.
            Box(Modifier.height(50.dp).fillMaxWidth()) {
                AlignCenter { DeleteDialogContent.centerButtonContent(this) }
            }
            PreviewTertiaryBox()
            AlignHorizontally { DeleteDialogContent.bankAccountWarningContent(this) }
            PreviewTertiaryBox()
            AlignHorizontally { DeleteDialogContent.deleteQuestionContent(this) }
            PreviewTertiaryBox()
            TitleButton(stringResource(StringIds.yes_delete), listener = onAccept)
            PreviewTertiaryBox()
            AlignHorizontally {
                val cancelText = stringResource(StringIds.cancel)
                val textSize = titleTextSize()

                // The click handler goes on the modifier handed to TitleText, not on the
                // surrounding AlignHorizontally, so onReject is tied to the cancel text itself.
                val cancelMod = Modifier.clickable { onReject() }

                TitleText(
                    title = cancelText,
                    modifier = cancelMod,
                    fontSize = textSize
                )
            }

            PreviewPrimaryBox()
        }
    }
}
