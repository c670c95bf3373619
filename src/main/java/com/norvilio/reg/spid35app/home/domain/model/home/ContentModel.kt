/*
 * Domain home content made of a nullable body list and a nullable header.
 */
package com.norvilio.reg.spid35app.home.domain.model.home

import androidx.annotation.Keep

@Keep
data class ContentModel(
    val home_body: List<HomeBodyModel>?,
    val home_header: HomeHeaderModel?
)
