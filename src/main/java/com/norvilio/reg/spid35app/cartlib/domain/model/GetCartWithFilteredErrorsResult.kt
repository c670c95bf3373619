/*
 * Closed set of states for fetching a cart, so an exhaustive when must handle all four.
 */
package com.norvilio.reg.spid35app.cartlib.domain.model

import androidx.annotation.Keep

@Keep
sealed class GetCartWithFilteredErrorsResult {
    object Empty : GetCartWithFilteredErrorsResult()
    object Loading : GetCartWithFilteredErrorsResult()
    data class Success(val boolean: Boolean, val cart: CartModel) : GetCartWithFilteredErrorsResult()
    /**
     * errorCode defaults to null, so an error may carry no code.
     */
    data class Error(val errorCode: String? = null) : GetCartWithFilteredErrorsResult()
}
