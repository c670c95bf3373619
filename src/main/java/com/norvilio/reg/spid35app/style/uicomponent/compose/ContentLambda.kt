package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.Composable

// Wraps content in a composable lambda that invokes it
internal fun ContentLambda(content: @Composable () -> Unit): @Composable () -> Unit = {
    content()
}
