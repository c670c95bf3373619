package com.norvilio.reg.spid35app.domain.model.contests

import com.google.gson.annotations.SerializedName

/**
 * Answer of `GET v1/cms/contests`: the contests (promotion rules) under `content`.
 */
data class ContestsResponse(
    @SerializedName("content") val content: ContestsContent?,
    @SerializedName("status") val status: Int? = null,
)

data class ContestsContent(
    @SerializedName("contests") val contests: List<ContestContent>?,
)
