/*
 * Maps one upselling JSON entry through Gson, renaming snake-case keys to camel-case properties
 * and keeping dates and time zone as raw strings.
 */
package com.norvilio.reg.spid35app.domain.model.products

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so absent keys come through as null; only the two redirect fields are
 * var and can be changed after parsing.
 */
@Keep
data class UpsellingResponseItem(
    @SerializedName("layout")
    val layout: String?,
    @SerializedName("title_header")
    val titleHeader: String?,
    @SerializedName("title_campaign")
    val titleCampaign: String?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("orderby")
    val orderby: String?,
    @SerializedName("redirect_type")
    var redirectType: String?,
    @SerializedName("redirect_id")
    var redirectId: String?,
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("end_date")
    val endDate: String?,
    @SerializedName("time_zone")
    val timeZone: String?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("errorKey")
    val errorKey: String?
)
