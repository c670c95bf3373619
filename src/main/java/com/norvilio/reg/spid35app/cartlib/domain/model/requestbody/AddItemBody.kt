/*
 * Holds one item's seller, quantity and id; as a CommonRemoteImpl it fits CartUpdateRequestBody
 * lists.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model.requestbody

import androidx.annotation.Keep

import common.CommonRemoteImpl

@Keep
data class AddItemBody(
    val seller: String,
    val quantity: Int,
    val id: String
) : CommonRemoteImpl
