/*
 * Gson-mapped reply to a delivery request, carrying the order form id, a status that overrides the
 * one in StatusProvider, messages, cart items and removed items.
 */
package com.norvilio.reg.spid35app.domain.model.cart

import androidx.annotation.Keep
import app.dto.StatusProvider
import com.norvilio.reg.spid35app.domain.model.seller.changeseller.Message
import com.google.gson.annotations.SerializedName

@Keep
data class DeliveryResponse(
    @SerializedName("messages")
    val messages: List<Message>,
    @SerializedName("orderFormId")
    val orderFormId: String?,
    @SerializedName("status")
    override val status: Int?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("items")
    val items: List<Item>?,
    @SerializedName("refreshSession")
    var refreshSession:Boolean? = null,
    @SerializedName("customAppData")
    val customAppData: CustomAppData? = null,
    @SerializedName("removedItems")
    var removedItems: List<Item>?
):  StatusProvider()
