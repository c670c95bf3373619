package com.norvilio.reg.spid35app.domain.model.contests

import com.google.gson.annotations.SerializedName

/**
 * One contest row; isExpanded is the list's own open/closed state, not sent by the server.
 */
data class ContestContent(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
) {
    @Transient
    var isExpanded: Boolean = false
}
