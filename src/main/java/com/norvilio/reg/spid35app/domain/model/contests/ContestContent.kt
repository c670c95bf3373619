package com.norvilio.reg.spid35app.domain.model.contests

import com.google.gson.annotations.SerializedName

/**
 * One contest: its text, and whether its row is shown expanded.
 */
data class ContestContent(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @Transient var isExpanded: Boolean = false
)
