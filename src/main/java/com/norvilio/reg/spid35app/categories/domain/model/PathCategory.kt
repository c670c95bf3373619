/*
 * Mutable parameters for a category request, like DataSend but with no API key, a nullable
 * ordering field and an empty default country.
 */
package com.norvilio.reg.spid35app.categories.domain.model

import androidx.annotation.Keep

@Keep
data class PathCategory(
    var category: String? = "10026",
    var subcategory: String? = "Quesería",
    var pageSize: Int? = 20,
    var page: Int? = 1,
    var pages: Int? = 0,
    var consumer: String? = "",
    var orderBy: String? = null,
    var xCountry: String? = ""
)
