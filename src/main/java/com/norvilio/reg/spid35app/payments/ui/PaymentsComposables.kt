/*
 * Builds an add-card prompt from nested composable lambdas. spidCard wraps spacedRow in a
 * full-width Box, spacedRow places heightAlignedRow in a 48 dp HeightAlignedRow, and
 * heightAlignedRow lays out the label, a PreviewHintBox and the plus icon in that order. Each
 * lambda is a val with a receiver scope, so it can only be called inside a matching Column, Box or
 * Row scope. The pieces share no state. Their text comes from string resources, and the label and
 * icon both use the Primary color.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.DrawableIds
import app.resources2.StringResources
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlignHorizontally
import com.norvilio.reg.spid35app.style.uicomponent.compose.AlignVertically
import com.norvilio.reg.spid35app.style.uicomponent.compose.HeightAlignedRow
import com.norvilio.reg.spid35app.style.uicomponent.compose.PreviewHintBox
import com.norvilio.reg.spid35app.style.uicomponent.compose.TitleText
import com.norvilio.reg.spid35app.style.uicomponent.compose.boldSubtitleTextStyle
import com.norvilio.reg.spid35app.style.uicomponent.compose.Primary
import com.norvilio.reg.spid35app.style.uicomponent.compose.marginSize16
import com.norvilio.reg.spid35app.style.uicomponent.compose.smallBodyTextSize

object PaymentsComposables {

    /**
     * Styled with boldSubtitleTextStyle at the small body size. The bare Modifier adds no layout
     * changes.
     */
    val addCardTitleWhenEmpty: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.add_card_title_when_empty),
            modifier = Modifier,
            style = boldSubtitleTextStyle(smallBodyTextSize())
        )
    }

    /**
     * Setting maxLines to 10 lets a long translation wrap over up to ten lines.
     */
    val addCardLabel: @Composable BoxScope.() -> Unit = {
        TitleText(
            stringResource(StringResources.add_card),
            fontSize = smallBodyTextSize(),
            color = Primary,
            maxLines = 10
        )
    }

    /**
     * The icon uses the add_card string as its content description, so assistive services announce
     * the same text as the label. Its width is fixed to marginSize16.
     */
    val addCardButton: @Composable BoxScope.() -> Unit = {
        Icon(
            painterResource(DrawableIds.ic_plus),
            stringResource(StringResources.add_card),
            Modifier.width(marginSize16()),
            Primary
        )
    }

    val heightAlignedRow: @Composable RowScope.() -> Unit = {
        AlignVertically(addCardLabel)
        PreviewHintBox()
        AlignVertically(addCardButton)
    }

    val spacedRow: @Composable BoxScope.() -> Unit = {
        HeightAlignedRow(Modifier.height(48.dp), heightAlignedRow)
    }

    val spidCard: @Composable ColumnScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth()) {
            AlignHorizontally(spacedRow)
        }
    }

    /**
     * These three lambdas emit no UI when they are invoked.
     */
    val noOpContentOne: @Composable () -> Unit = {
    }

    val noOpContentTwo: @Composable () -> Unit = {
    }

    val noOpContentThree: @Composable () -> Unit = {
    }
}
