/*
 * Holds country, consumer and store strings, each empty by default and mutable.
 */
package com.norvilio.reg.spid35app.domain.catalog.model

import androidx.annotation.Keep

@Keep
data class Headers(
     var country: String = "",
     var consumer: String = "",
     var store: String = ""
)
