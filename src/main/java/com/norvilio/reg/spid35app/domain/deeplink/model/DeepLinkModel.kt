/*
 * Describes a redirect by its type and target, with an optional title.
 */
package com.norvilio.reg.spid35app.domain.deeplink.model

import androidx.annotation.Keep

/**
 * Title defaults to empty, and isForDeeplink defaults to true.
 */
@Keep
data class DeepLinkModel(val redirectType: String,
                         val target: String,
                         val title: String = "",
                         val isForDeeplink: Boolean = true)
