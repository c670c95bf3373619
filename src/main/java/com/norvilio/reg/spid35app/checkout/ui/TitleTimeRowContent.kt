/*
 * Adapts ComposeWidgets.TitleTimeRow into composable content that takes a box scope, forwarding
 * both enable flags, the title, the time text and the icon id unchanged.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.foundation.layout.BoxScope as g_2
import androidx.compose.runtime.Composable
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeWidgets

/**
 * TitleTimeRowWrapper, in another file, constructs this class, which internal visibility permits
 * while private would not.
 */
internal class TitleTimeRowContent(
    private val isTitleEnabled: Boolean,
    private val isTimeEnabled: Boolean,
    private val title: String,
    private val time: String,
    private val iconId: Int
) : @Composable (g_2) -> Unit {

    @Composable
    override fun invoke(scope: g_2) {
        ComposeWidgets.TitleTimeRow(
            isTitleEnabled,
            isTimeEnabled,
            title,
            time,
            iconId
        )
    }

}
