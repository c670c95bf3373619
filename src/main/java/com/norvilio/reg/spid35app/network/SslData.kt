/*
 * Pinning settings that default to inactive with no pins; @Keep protects the class from code
 * shrinking.
 */
package com.norvilio.reg.spid35app.network

import androidx.annotation.Keep

@Keep
data class SslData(
    val isActivated: Boolean = false,
    val sslPinning: String = "",
    val sslPinningList: List<String> = emptyList()
)
