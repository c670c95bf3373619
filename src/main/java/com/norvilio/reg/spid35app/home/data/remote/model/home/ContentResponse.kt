/*
 * Gson model of the whole home payload, with body sections under home_body and header sections
 * under home_header.
 */
package com.norvilio.reg.spid35app.home.data.remote.model.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ContentResponse(
    @SerializedName("home_body")
    val homeBody: List<HomeBodyResponse>,
    @SerializedName("home_header")
    val homeHeader: List<HomeHeaderResponse>
)
