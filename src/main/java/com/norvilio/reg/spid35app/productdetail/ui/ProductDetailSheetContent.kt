/*
 * Lays out one section of the product detail sheet as a full-width column on the theme background.
 * A header row holds the title, a spacer and a small close button, and a scrolling body below it
 * shows the section's text followed by a gap. The close button only calls the caller's
 * onClosePressed, so hiding the sheet is left to whoever passes that callback.
 */
package com.norvilio.reg.spid35app.productdetail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.norvilio.reg.spid35app.style.uicomponent.compose.ContentButton
import com.norvilio.reg.spid35app.style.uicomponent.compose.HorizontalSpacer
import com.norvilio.reg.spid35app.style.uicomponent.compose.VerticalDivider
import com.norvilio.reg.spid35app.style.uicomponent.compose.backgroundColor
import res.R

/**
 * What the product detail's bottom sheet shows for one section (features or description): the
 * section's title with a close button, and its text.
 */
@Composable
fun ProductDetailBottomSheet(title: String, text: String, onClosePressed: () -> Unit) {
    // Only the top two corners are rounded, both by margin_14, so the bottom edge stays square.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = backgroundColor(),
                shape = RoundedCornerShape(
                    topStart = dimensionResource(id = R.dimen.margin_14),
                    topEnd = dimensionResource(id = R.dimen.margin_14)
                )
            )
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.margin_16),
                vertical = dimensionResource(id = R.dimen.margin_12)
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the row width that the margin_8 spacer and the
            // margin_24 button leave, so a long title is squeezed instead of pushing the close
            // button out of the row.
            StyledText(text = title, modifier = Modifier.weight(1f))
            HorizontalSpacer(dimensionResource(id = R.dimen.margin_8))
            ContentButton(
                onClick = { onClosePressed() },
                modifier = Modifier.size(dimensionResource(id = R.dimen.margin_24)),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.margin_4))
            ) {
                // A null contentDescription gives the close icon no spoken label.
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }
        // Only this body scrolls, so the header with its close button stays in place however long
        // the text is.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            DetailText(text = text)
            // Ends the scrolling body with a margin_16 high divider after the text.
            VerticalDivider(height = dimensionResource(id = R.dimen.margin_16))
        }
    }
}
