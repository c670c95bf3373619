/*
 * Holds order items typed as CommonRemoteImpl, so AddItemBody and ModifyItemBody entries can share
 * one list.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model.requestbody

import androidx.annotation.Keep

import common.CommonRemoteImpl

@Keep
class CartUpdateRequestBody(
    val orderItems: List<CommonRemoteImpl>
)
