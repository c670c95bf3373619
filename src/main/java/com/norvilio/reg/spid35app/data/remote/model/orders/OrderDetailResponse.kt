/*
 * Holds an order's full detail as Gson reads it from JSON. Each property is bound to its JSON key
 * by @SerializedName. Nested objects are read into Customer, Item, Payment, Shipment and
 * ArrivingTimeSpan from this package, into BillingAddress and OrderTrackingCoordinates from the
 * domain model package, and into Cancellation from app.orders.mapping. Timestamps stay raw strings
 * and money amounts stay Float, with no parsing or rounding here.
 */
package com.norvilio.reg.spid35app.data.remote.model.orders

import androidx.annotation.Keep
import app.orders.mapping.Cancellation
import com.norvilio.reg.spid35app.domain.model.orders.BillingAddress
import com.norvilio.reg.spid35app.domain.model.orders.OrderTrackingCoordinates
import com.google.gson.annotations.SerializedName

@Keep
data class OrderDetailResponse(
    @SerializedName("arrivingTimeSpan")
    val arrivingTimeSpan: ArrivingTimeSpan,
    @SerializedName("canceledAt")
    val canceledAt: String?,
    @SerializedName("updatedAt")
    val updatedAt: String?,
    @SerializedName("billingAddress")
    val billingAddress: BillingAddress,
    @SerializedName("billingInfo")
    val billingInfo: List<Any>,
    @SerializedName("country")
    val country: String,
    @SerializedName("createdBy")
    val createdBy: String,
    @SerializedName("customer")
    val customer: Customer,
    @SerializedName("discountAmount")
    val discountAmount: Float,
    @SerializedName("flowStage")
    val flowStage: String,
    @SerializedName("invoiceType")
    val invoiceType: String,
    @SerializedName("isConciliated")
    val isConciliated: Boolean,
    @SerializedName("items")
    val items: List<Item>,
    @SerializedName("orderNumber")
    val orderNumber: String,
    @SerializedName("orderType")
    val orderType: String,
    @SerializedName("originCompletedAt")
    val originCompletedAt: String,
    @SerializedName("originOrderNumber")
    val originOrderNumber: String,
    @SerializedName("paymentStatus")
    val paymentStatus: String,
    @SerializedName("payments")
    val payments: List<Payment>,
    @SerializedName("salePercent")
    val salePercent: Float,
    @SerializedName("shipments")
    val shipments: List<Shipment>,
    @SerializedName("totalGrossPrice")
    val totalGrossPrice: Float,
    @SerializedName("totalNetPrice")
    val totalNetPrice: Float,
    @SerializedName("totalPriceAfterDiscounts")
    val totalPriceAfterDiscounts: Float,
    @SerializedName("totalTax")
    val totalTax: Float,
    @SerializedName("stage")
    val stage: String,
    @SerializedName("status")
    val status: Any?,
    @SerializedName("errorKey")
    val errorKey: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("coupon")
    val coupon: String?,
    @SerializedName("urlSacOrder")
    val urlSacOrder: String?,
    @SerializedName("cancellations")
    val cancellations: List<Cancellation>?,
    @SerializedName("tracking")
    val tracking: OrderTrackingCoordinates?
)
