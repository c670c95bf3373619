/*
 * Gson model of one home body section, with title, type, active window and optional banner,
 * showcase and shortcuts parts.
 */
package com.norvilio.reg.spid35app.home.data.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable. start_date and end_date stay raw strings, since no date parsing happens
 * here.
 */
@Keep
data class HomeBodyResponse(
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("end_date")
    val endDate: String?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("banner")
    val banner: BannerResponse?,
    @SerializedName("showcase")
    val showcase: ShowcaseResponse?,
    @SerializedName("shortcuts")
    val shortcuts: ShortcutsResponse?,
)
