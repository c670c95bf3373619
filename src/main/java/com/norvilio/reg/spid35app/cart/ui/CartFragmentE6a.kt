package com.norvilio.reg.spid35app.cart.ui

import app.cart.binding.FragmentCartBinding
import app.databinding2.DeliveryOptionsBinding

/*
 * The cart layout's views under the names the first half of CartFragment (lines 1-1650) calls
 * them by.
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
