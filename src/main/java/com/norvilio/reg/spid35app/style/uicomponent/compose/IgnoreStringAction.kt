package com.norvilio.reg.spid35app.style.uicomponent.compose

/**
 * A shared instance for string callbacks where the value is not needed.
 */
internal object IgnoreStringAction : (String) -> Unit {
    override fun invoke(value: String) {
        // Intentionally ignores the value.
    }
}
