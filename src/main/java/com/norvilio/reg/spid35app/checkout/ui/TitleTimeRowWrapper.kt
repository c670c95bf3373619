/*
 * Builds box-scope content that hands a TitleTimeRowContent, made from the same five values, to
 * ComposeWidgets.AlignHorizontally, so the title-and-time row is laid out through that widget.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.BoxScope as g_2
import androidx.compose.runtime.Composable
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeWidgets

private class TitleTimeRowWrapper(
    private val isTitleEnabled: Boolean,
    private val isTimeEnabled: Boolean,
    private val title: String,
    private val time: String,
    private val iconId: Int
) : @Composable (g_2) -> Unit {

    @Composable
    override fun invoke(alignVertically: g_2) {
        ComposeWidgets.AlignHorizontally(
            TitleTimeRowContent(
                isTitleEnabled,
                isTimeEnabled,
                title,
                time,
                iconId
            )
        )
    }

}
