/*
 * Gson model of a showcase's redirect type, target and ordering.
 */
package com.norvilio.reg.spid35app.home.data.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * redirect_type and orderby are Any?, so Gson keeps their generic parsed form, and target is a
 * nullable string.
 */
@Keep
data class ShowcaseResponse(
    @SerializedName("redirect_type")
    val redirectType: Any?,
    @SerializedName("target")
    val target: String?,
    @SerializedName("orderby")
    val orderBy: Any?
)
