package com.norvilio.reg.spid35app.checkout.ui

/**
 * Sealed, so a when over these cases can be exhaustive without an else branch.
 */
sealed class CartItemAction {
    data class Edit(val code: String?, val isError:Boolean = false, val errorMessage:String = "") : CartItemAction()
    data class Delete(val code: String? = null) : CartItemAction()
    data class AddSuccessful(val code: String?) : CartItemAction()
    data class Default(val code: String? = null) : CartItemAction()
    data class LoadingAfterAction(val code: String?, val isDelete:Boolean? = false) : CartItemAction()
}
