/*
 * Showcase record with a string target, while orderby and redirectType accept any non-null value.
 */
package com.norvilio.reg.spid35app.home.domain.model.home

import androidx.annotation.Keep

@Keep
data class ShowcaseModel(
    val orderby: Any,
    val redirectType: Any,
    val target: String
)
