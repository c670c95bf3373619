/*
 * Renders a composable message dialog with the given title and subtitle. Its button sends
 * ScreenIntent.UiIntent through the fragment's view-model proxy.
 */
package com.norvilio.reg.spid35app.home.ui

import androidx.compose.runtime.Composable
import com.norvilio.reg.spid35app.style.uicomponent.compose.MessageDialog
import ui.intent3.ScreenIntent

class SectionTitleContent(private val title: String, private val subtitle: String, private val fragment: HomeFragment) {
    @Composable
    fun renderContent() {
        // The subtitle is shown as the dialog's message text.
        MessageDialog(
            title = title,
            message = subtitle,
            onclickButton = {
                fragment.viewModelProxy.onIntent(ScreenIntent.UiIntent)
            }
        )
    }

}
