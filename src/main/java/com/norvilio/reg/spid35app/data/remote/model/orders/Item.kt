/*
 * Holds one order line as decoded from JSON by Gson, mixing plain values with nested model types
 * such as ClassId, ShipmentNumber and ManufacturerSKU.
 */
package com.norvilio.reg.spid35app.data.remote.model.orders

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Item(
    @SerializedName("allocatedQuantity")
    val allocatedQuantity: Int,
    @SerializedName("brokenQuantity")
    val brokenQuantity: Int,
    @SerializedName("classId")
    val classId: ClassId,
    @SerializedName("className")
    val className: ClassName,

    @SerializedName("confirmedDeliveryOption")
    val confirmedDeliveryOption: ConfirmedDeliveryOption,
    @SerializedName("deliverySlot")
    val deliverySlot: String,
    @SerializedName("departmentId")
    val departmentId: DepartmentId,
    @SerializedName("departmentName")
    val departmentName: DepartmentName,
    @SerializedName("eAN")
    val eAN: String,
    @SerializedName("externalOrderLineNumber")
    val externalOrderLineNumber: ExternalOrderLineNumber,
    @SerializedName("facility")
    val facility: String,
    @SerializedName("giftcard")
    val giftcard: Boolean,
    @SerializedName("grossPrice")
    val grossPrice: Float,
    @SerializedName("intangible")
    val intangible: Boolean,
    @SerializedName("isAdd")
    val isAdd: Boolean,
    @SerializedName("isAllocated")
    val isAllocated: Boolean,
    @SerializedName("isBroken")
    val isBroken: Boolean,
    @SerializedName("isTransitionComplete")
    val isTransitionComplete: Boolean,

    @SerializedName("manufacturerSKU")
    val manufacturerSKU: ManufacturerSKU,
    @SerializedName("netPrice")
    val netPrice: Float,
    @SerializedName("originShipmentId")
    val originShipmentId: String,
    @SerializedName("priceAfterDiscounts")
    val priceAfterDiscounts: Float?,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("sellerId")
    val sellerId: String,

    @SerializedName("sellerSku")
    val sellerSku: String,
    @SerializedName("shipmentNumber")
    val shipmentNumber: ShipmentNumber,
    @SerializedName("shippingMethodsOfferId")
    val shippingMethodsOfferId: ShippingMethodsOfferId,
    @SerializedName("sku")
    val sku: String?,
    @SerializedName("status")
    val status: String,
    @SerializedName("subdepartmentId")
    val subdepartmentId: SubdepartmentId,
    @SerializedName("subdepartmentName")
    val subdepartmentName: SubdepartmentName,

    @SerializedName("tax")
    val tax: Float,
    @SerializedName("taxRate")
    val taxRate: Double,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("vtexImageUrl")
    val vtexImageUrl: String,

    @SerializedName("itemBrand")
    val itemBrand: String?,
    @SerializedName("itemId")
    val itemId: String?,
    @SerializedName("itemCategory")
    val itemCategory: String?
)
