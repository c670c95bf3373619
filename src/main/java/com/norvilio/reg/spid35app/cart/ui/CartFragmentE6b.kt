package com.norvilio.reg.spid35app.cart.ui

import android.view.View
import app.cart.binding.FragmentCartBinding

/*
 * Names the later half of CartFragment calls (lines 1651-end) for members that stand under other
 * names: the cart layout's views and the cart manager's lookups.
 */

/** The footer holding the pay and empty-cart buttons. */
internal val FragmentCartBinding.deliveryFooter: View
    get() = clBottomHolder

/** The minimum-purchase notice and its text. */
internal val FragmentCartBinding.deliverySubtitle: View
    get() = clMinimumPurchase

internal val FragmentCartBinding.tvSubtitleDelivery
    get() = etMinimumPurchase

/** The summary's subtotal value. */
internal val FragmentCartBinding.subtotalValue
    get() = tvSummarySubtotal

/** The empty cart's button back to the shop. */
internal val FragmentCartBinding.btnGoShopping
    get() = btnAddToCart

/** The pay button. */
internal val FragmentCartBinding.continueButton
    get() = btnPay

/** The cart's toolbar (the header's status bar title). */
internal val FragmentCartBinding.toolbarLayout
    get() = headerCart

internal val app.databinding2.DeliveryOptionsBinding.toolbarTitle
    get() = tvTitleStatusBar

/** The closed-store notice shown while windows are being rescheduled. */
internal val FragmentCartBinding.errorLayout
    get() = incStoreClosedMessageCart

/** The item's place in the cart's list, -1 when the cart does not hold it. */
internal fun app.cart4.CartManager.positionOf(productId: String): Int =
    cart?.items?.indexOfFirst { it.id == productId } ?: -1

/**
 * Whether the cart holds restricted (adult, time-limited) products: the alert above the list
 * follows the cart's items.
 */
internal fun app.cart4.CartManager.adultAlert(): androidx.lifecycle.LiveData<Boolean> =
    androidx.lifecycle.MutableLiveData(cart?.items.orEmpty().any { it.isRestricted })

/** The header's loader and the content it stands in for while the cart loads. */
internal val app.databinding2.DeliveryOptionsBinding.headerLoader: View
    get() = orderStateLabel

internal val app.databinding2.DeliveryOptionsBinding.headerContent: View
    get() = promiseContainer

/** The calculating-price animation (a view of the layout the binding holds no field for). */
internal val FragmentCartBinding.progressAnimation: animation.LoadingAnimationView
    get() = root.findViewById(com.norvilio.reg.spid35app.R.id.progressAnimation)
