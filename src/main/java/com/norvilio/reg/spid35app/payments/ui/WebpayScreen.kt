/*
 * Hosts the Webpay page under a title bar whose back arrow navigates up. The page loads whatever
 * urlState holds, and because the value is read during composition, a new URL recomposes the
 * screen. Each result the page hands back goes to WebpayResultHandler together with the bin and
 * both states.
 */
package com.norvilio.reg.spid35app.payments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.norvilio.reg.spid35app.style.uicomponent.compose.BackgroundAlternative
import com.norvilio.reg.spid35app.style.uicomponent.compose.TitleBar
import resources.R

@Composable
internal fun WebpayScreen(
    activity: PaymentsActivity,
    navController: NavHostController,
    urlState: MutableState<String>,
    bin: String,
    successState: MutableState<String>,
    failureState: MutableState<String>
) {
    Column(
        modifier = Modifier.background(BackgroundAlternative)
    ) {
        TitleBar(
            { WebpayBackAction(activity, navController) },
            stringResource(R.string.toolbar_title_webpay)
        )
        // bin passes through unchanged and becomes the message on failure.
        WebViewPage(urlState.value, validateUrl = { result ->
            WebpayResultHandler(
                activity,
                bin,
                successState,
                failureState,
                result
            )
        })
    }
}
