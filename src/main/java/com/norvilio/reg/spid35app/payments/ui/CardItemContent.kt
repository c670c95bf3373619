/*
 * Renders one saved card as content for a caller's Row: a column with the card icon and title
 * above three colour bars and a label, then a weighted spacer, then a delete icon and a
 * PreviewErrorBox, but only when the card is selected. All data comes in through the constructor,
 * and the only outward signal is onDelete, which fires when the delete icon is clicked.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlignVertically
import com.norvilio.reg.spid35app.style.uicomponent.compose.PreviewErrorBox
import com.norvilio.reg.spid35app.style.uicomponent.compose.LabelText
import com.norvilio.reg.spid35app.style.uicomponent.compose.TitleText
import com.norvilio.reg.spid35app.style.uicomponent.compose.GrayDark
import com.norvilio.reg.spid35app.style.uicomponent.compose.smallTextSize
import com.norvilio.reg.spid35app.style.uicomponent.compose.smallSpacing

/**
 * selected decides whether the delete controls appear, title and brand together pick the icon
 * drawable, and color feeds every colour bar.
 */
private class CardItemContent(
    private val selected: Boolean,
    private val title: String,
    private val brand: String,
    private val number: String,
    private val color: Color,
    private val label: String,
    private val onDelete: () -> Unit
) {
    /**
     * Content is an extension on RowScope because the spacer's Modifier.weight exists only in a
     * Row scope, so callers must invoke it from inside a Row.
     */
    @androidx.compose.runtime.Composable
    fun androidx.compose.foundation.layout.RowScope.Content() {
        Column {
            // IntrinsicSize.Max makes the row as tall as its tallest child's maximum intrinsic
            // height, so the icon and the title share one height.
            Row(
                modifier = Modifier
                    .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 10.dp)
                    .height(IntrinsicSize.Max)
            ) {
                AlignVertically {
                    // The drawable id comes from cardIconRes for this title and brand, and
                    // Color.Unspecified leaves the drawable's own colours untinted.
                    Icon(
                        painter = painterResource(cardIconRes(title, brand)),
                        contentDescription = "visa_logo",
                        modifier = Modifier.width(36.dp).height(24.dp),
                        tint = Color.Unspecified
                    )
                }
                TitleText(
                    title = title,
                    modifier = Modifier.padding(start = smallSpacing()),
                    color = colorResource(R.color.gray_dark)
                )
            }
            Row(
                modifier = Modifier
                    .padding(start = 10.dp, end = 10.dp, bottom = 10.dp)
                    .height(IntrinsicSize.Max)
            ) {
                // The same colour bar is drawn three times in a row, followed by the label in the
                // small text size.
                CardColorBar(color)
                CardColorBar(color)
                CardColorBar(color)
                LabelText(
                    text = label,
                    modifier = Modifier.padding(end = smallSpacing()),
                    fontSize = smallTextSize()
                )
            }
        }
        // Pushes the delete action to the end of the row
        Spacer(Modifier.weight(1f))
        // When the card is not selected, nothing follows the spacer.
        if (selected) {
            AlignVertically {
                Icon(
                    painter = painterResource(R.drawable.ic_delete),
                    contentDescription = "Delete card",
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp)
                        .clickable(onClick = onDelete),
                    tint = GrayDark
                )
            }
            PreviewErrorBox()
        }
    }
}
