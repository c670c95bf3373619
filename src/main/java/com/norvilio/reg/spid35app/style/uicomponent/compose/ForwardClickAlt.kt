package com.norvilio.reg.spid35app.style.uicomponent.compose

/** Wraps [onClick] in a new click handler that forwards to it. */
internal fun ForwardClickAlt(onClick: () -> Unit): () -> Unit = { onClick() }
