package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.Composable

/**
 * One shared lambda that calls ComposeBottomSheetDialog.dialogContent() each time it runs.
 */
internal object DialogContentSingletons {
    // Cache the composable to avoid recreation on every recomposition
    val content: @Composable () -> Unit = {
        ComposeBottomSheetDialog.dialogContent()
    }
}
