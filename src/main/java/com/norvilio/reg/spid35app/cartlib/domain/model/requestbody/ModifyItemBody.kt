/*
 * Pairs a quantity with an index; as a CommonRemoteImpl it fits CartUpdateRequestBody lists.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model.requestbody

import androidx.annotation.Keep

import common.CommonRemoteImpl

@Keep
data class ModifyItemBody(val quantity: Int, val index: Int) : CommonRemoteImpl
