/*
 * One search term; history stays false unless the caller sets it.
 */
package com.norvilio.reg.spid35app.search.domain.model

import androidx.annotation.Keep

@Keep
data class ProductSearch(
    val name: String,
    val history: Boolean = false)
