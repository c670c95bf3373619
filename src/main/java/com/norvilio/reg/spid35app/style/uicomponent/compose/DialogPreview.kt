/*
 * Shows a dialog holding the loader content, with a dismiss request that does nothing.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

@Composable
fun DialogPreview() {
    Dialog(
        onDismissRequest = { },
        content = LoaderComposables.loaderContent
    )
}
