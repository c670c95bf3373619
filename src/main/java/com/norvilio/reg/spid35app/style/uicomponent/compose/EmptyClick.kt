package com.norvilio.reg.spid35app.style.uicomponent.compose

/** Empty click handler. */
internal val EmptyClick: () -> Unit = {}
