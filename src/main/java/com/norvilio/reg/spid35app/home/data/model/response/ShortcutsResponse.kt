/*
 * Gson model of a titled shortcuts block.
 */
package com.norvilio.reg.spid35app.home.data.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * pills is Any?, so Gson stores its raw generic JSON form.
 */
@Keep
data class ShortcutsResponse(
    @SerializedName("title")
    val title: String?,
    @SerializedName("pills")
    val pills: Any?,
)
