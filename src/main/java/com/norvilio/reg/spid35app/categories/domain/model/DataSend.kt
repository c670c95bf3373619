/*
 * Mutable parameters for a category page request, with defaults for the first page of 20 items,
 * zero pages, and an empty API key and consumer.
 */
package com.norvilio.reg.spid35app.categories.domain.model

import androidx.annotation.Keep
import app.config.CountryConfig

@Keep
data class DataSend(
    var category: String? = "Quesos y Fiambres",
    var subcategory: String? = "Quesería",
    var pageSize : Int? = 20,
    var page: Int? = 1,
    var pages: Int? = 0,
    var xCountry: String? = CountryConfig.ColombiaAlt.iso2,
    var apiKey: String = "",
    var consumer: String? = ""
)
