package com.norvilio.reg.spid35app.cart.ui

import android.view.View
import app.cart.binding.FragmentCartBinding
import app.databinding2.DeliveryOptionsBinding

/*
 * Names CartFragment calls for members that stand under other names: the cart layout's views and
 * the cart manager's lookups.
 */

/** The minimum-purchase notice's text. */
internal val FragmentCartBinding.tvMinimumPurchase
    get() = etMinimumPurchase

/** The "calculating price" loader over the summary. */
internal val FragmentCartBinding.contentLoader
    get() = llCalculatingPrice

/** The delivery (prime) notice under the list. */
internal val FragmentCartBinding.layoutDeliveryInfo
    get() = clPrimeMessageContainer

/** The edit-delivery tooltip. */
internal val FragmentCartBinding.tooltipView
    get() = editTooltip

/** The header's back button. */
internal val DeliveryOptionsBinding.btnHeaderAction
    get() = ibBackButton

/** The header's delivery button, which edits the delivery. */
internal val DeliveryOptionsBinding.btnEditDelivery
    get() = btnDeliveryOptions

/** The header's error icon. */
internal val DeliveryOptionsBinding.errorIcon
    get() = iconError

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

internal val DeliveryOptionsBinding.toolbarTitle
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
    object : androidx.lifecycle.LiveData<Boolean>(), app.cart4.CartListener {
        // Listens only while observed; each start reads the cart as it is then.
        override fun onActive() {
            addListener(this)
            update()
        }

        override fun onInactive() = removeListener(this)

        override fun onCartUpdate(event: app.cart4.CartState2): Boolean {
            update()
            return true
        }

        private fun update() {
            value = cart?.items.orEmpty().any { it.isRestricted }
        }
    }

/** The header's loader and the content it stands in for while the cart loads. */
internal val DeliveryOptionsBinding.headerLoader: View
    get() = orderStateLabel

internal val DeliveryOptionsBinding.headerContent: View
    get() = promiseContainer

/** The calculating-price animation (a view of the layout the binding holds no field for). */
internal val FragmentCartBinding.progressAnimation: animation.LoadingAnimationView
    get() = root.findViewById(com.norvilio.reg.spid35app.R.id.progressAnimation)
