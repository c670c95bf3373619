/*
 * Holds a handler that takes an Int and ignores it.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

internal val NoOpIntHandler: (Int) -> Unit = { /* intentionally empty */ }
