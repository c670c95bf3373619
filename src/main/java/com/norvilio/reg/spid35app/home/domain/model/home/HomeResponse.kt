/*
 * Home response record in which content and id may be null, while the four strings may not.
 */
package com.norvilio.reg.spid35app.home.domain.model.home

import androidx.annotation.Keep

@Keep
data class HomeResponse(
    val content: ContentModel?,
    val date: String,
    val id: Int?,
    val modified: String,
    val slug: String,
    val title: String
)
