package com.norvilio.reg.spid35app.cart.ui

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryResponse
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog
import com.norvilio.reg.spid35app.style.uicomponent.compose.MessageDialog

/** Told when the user has read which products the cart dropped. */
interface DeletedProductsListener {
    fun onDeletedProductsAccepted()
}

/**
 * The cart's notice sheet: [header] over [buttonsAdded]; its button closes the sheet [fragment]
 * shows.
 */
@Composable
fun ComposeContent(header: String, buttonsAdded: String, fragment: Fragment) {
    MessageDialog(title = header, message = buttonsAdded) {
        fragment.childFragmentManager.fragments
            .filterIsInstance<ComposeBottomSheetDialog>()
            .lastOrNull()
            ?.dismiss()
    }
}

/**
 * Lists the products the cart dropped (one name a line) under the response's message; its button
 * tells [listener].
 */
@Composable
fun DeletedProductsContent(deliveryModel: DeliveryResponse, listener: DeletedProductsListener) {
    MessageDialog(
        title = deliveryModel.message.orEmpty(),
        message = deliveryModel.removedItems.orEmpty().mapNotNull { it.name }.joinToString("\n")
    ) {
        listener.onDeletedProductsAccepted()
    }
}
