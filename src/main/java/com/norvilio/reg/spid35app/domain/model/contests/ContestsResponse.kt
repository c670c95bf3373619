package com.norvilio.reg.spid35app.domain.model.contests

import com.google.gson.annotations.SerializedName

data class ContestsResponse(
    @SerializedName("content") val content: Content? = null
) {
    data class Content(
        @SerializedName("contests") val contests: List<ContestContent>? = null
    )
}
