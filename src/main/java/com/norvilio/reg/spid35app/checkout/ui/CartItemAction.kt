/*
 * Closed set of cart-item action states, each carrying a nullable item code, which callers can
 * match exhaustively with a when expression.
 */
package com.norvilio.reg.spid35app.checkout.ui

sealed class CartItemAction {
    data class EditAction(val code: String?, val error:Boolean = false, val errorMessage:String = "") : CartItemAction()
    data class DeleteAction(val code: String? = null) : CartItemAction()
    data class AddSuccessfulAction(val code: String?) : CartItemAction()
    data class DefaultAction(val code: String? = null) : CartItemAction()
    /**
     * delete is a nullable Boolean defaulting to false, so null and false are distinct inputs
     * here.
     */
    data class LoadingAfterAction(val code: String?, val delete:Boolean? = false) : CartItemAction()
}
