/*
 * Callbacks for add, remove and delete on a cart item at an adapter position, plus clearing the
 * cart.
 */
package com.norvilio.reg.spid35app.cart.ui

import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel

interface CartItemActionListener {
    fun onAddItem(item: CartOrderItemModel, position: Int)
    fun onRemoveItem(item: CartOrderItemModel, position: Int)
    fun onDeleteItem(item: CartOrderItemModel, position: Int)
    fun onClearCart()
}
