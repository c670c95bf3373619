/*
 * Groups one checkout's status, receiver, chosen SLA and channel, shipping, address, payment,
 * discount and total figures into one value. Only status, discountByItem, totalCouponDiscount and
 * partialCharge may be null.
 */
package com.norvilio.reg.spid35app.domain.model.checkout

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.domain.model.cart.SlaWindowsModel
import java.util.ArrayList

/**
 * slas and totalizers are mutable ArrayLists, so their contents can change even though the fields
 * are val.
 */
@Keep
data class Checkout(
    val status: Int?,
    val receiverName: String,
    val selectedSla: String,
    val selectedDeliveryChannel: String,
    val shippingData: CheckoutShippingData,
    val slas: ArrayList<SlaWindowsModel>,
    val marketingData: CheckoutMarketingData,
    val address: CheckoutAddress,
    val customData: CheckoutCustomData,
    val discountByItem: CheckoutDiscountByItem?,
    val totalizers: ArrayList<CheckoutTotalizers>,
    val paymentData: CheckoutPaymentData,
    val discounts: CheckoutDiscounts,
    val totalCouponDiscount: Float?,
    val subtTotal: Float,
    val totalNorvilio: Float,
    val totalTmp: Float,
    val shippingCost: Float,
    val partialCharge: PartialCharge?
)
