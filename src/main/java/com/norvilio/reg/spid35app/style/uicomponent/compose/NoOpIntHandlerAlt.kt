/*
 * Holds a second handler of the same kind, which also ignores its Int.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

internal val NoOpIntHandlerAlt: (Int) -> Unit = { /* intentionally empty */ }
