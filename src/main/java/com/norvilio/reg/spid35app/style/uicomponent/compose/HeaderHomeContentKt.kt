/*
 * Renders the home header from one HeaderHomeData inside a full-size box, with 16.dp padding on
 * each side. A hint box appears only when the label is hidden and its text is empty. When an
 * address exists, its formatted title and truncated complement form a row that calls
 * addressOnClickCallback when tapped. Under that row, at most one extra item follows: the express
 * label row, or an error card that hands errorTooltipMessage to actionIcon.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources2.DrawableIds

/**
 * Muestra ir a "Detalles Dirección" Si existe o Muestra "Mensaje Ayuda"
 */
@Composable
fun HeaderHomeContent(
    data: HeaderHomeData,
    actionIcon: (String) -> Unit
) {
    Box(
        Modifier
            .fillMaxHeight()
            .fillMaxWidth()
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp)
                .padding(end = 16.dp)
        ) {

            when {
                // Both conditions must hold, so a hidden label that still has text, or a visible
                // label with empty text, shows no hint.
                !data.isLabelVisible && data.labelSpann.isEmpty() -> {
                    PreviewHintBox()
                }
            }

            data.address?.let {
                val title = formatAddress(it)
                // formatAddress runs first because its result is passed into truncateComplement
                // together with the complement.
                val addressComplement = truncateComplement(it.complement, title)
                DescriptionRow(
                    title = title,
                    description = addressComplement,
                    icon = data.addressIcon,
                    textColor = V2FontGraysLightModeColdMedium,
                    iconSize = 17.dp,
                    iconHeight = 15.dp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = data.addressOnClickCallback)
                )
                // The label is checked first and wins if both cases hold, though the allow methods
                // of HeaderHomeData never leave both state flags true.
                when {
                    data.isLabelVisible && data.labelSpann.isNotEmpty() && data.stateAllowsLabel -> {
                        TextRow(data.showIconExpress, false, data.labelSpann, DrawableIds.ic_thunder_fast, iconPaddingStart = 18.dp, iconPaddingEnd = 14.dp)
                    }

                    // If neither case matches, nothing follows the address row, and with a null
                    // address neither the label nor the error is shown.
                    data.isErrorVisible && data.stateAllowsError -> {
                        clickableCard(onClick = {
                            actionIcon(data.errorTooltipMessage)
                        })
                    }
                }
            }
        }
    }
}
