/*
 * Reply saying whether a user exists; Gson can leave exists null despite the false default.
 */
package com.norvilio.reg.spid35app.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserExistResponse(
    @SerializedName("exists")
    val exists: Boolean? = false
)
