/*
 * Gson builds one order of the list reply here: a nested arrival window, customer, items and
 * shipments, plus order numbers, stage and payment status as strings. Timestamps such as
 * canceledAt stay as unparsed nullable strings.
 */
package com.norvilio.reg.spid35app.data.remote.model.orders

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson does not check Kotlin nullability, so a missing non-null key still arrives as null.
 */
@Keep
data class Data(
    @SerializedName("arrivingTimeSpan")
    val arrivingTimeSpan: ArrivingTimeSpan,
    @SerializedName("canceledAt")
    val canceledAt: String?,
    @SerializedName("updatedAt")
    val updatedAt: String?,
    @SerializedName("companyName")
    val companyName: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("customer")
    val customer: Customer,
    @SerializedName("items")
    val items: List<Item>,
    @SerializedName("orderNumber")
    val orderNumber: String,
    @SerializedName("originCompletedAt")
    val originCompletedAt: String?,
    @SerializedName("originOrderNumber")
    val originOrderNumber: String,
    @SerializedName("paymentStatus")
    val paymentStatus: String,
    @SerializedName("shipments")
    val shipments: List<Shipment>,
    @SerializedName("stage")
    val stage: String
)
