package cart.viewmodel

import androidx.lifecycle.MutableLiveData

/** The cart's unit count the cart screen publishes to the cart badge (the view model's cart quantity). */
val CartViewModel.cartCount: MutableLiveData<Int>
    get() = getCartQuantity()

/** The seller code of the seller the view model loaded, as the cart screen reads it. */
val CartViewModel.sellerCode: String?
    get() = getSellerCode()
