package com.norvilio.reg.spid35app.checkout.ui

import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog

/**
 * Lanzador de hoja inferior de descuentos.
 * Muestra la lista de descuentos en un BottomSheet con Compose si no está vacía.
 *
 * @property activity Activity checkout que muestra el BottomSheet
 */
internal class DiscountSheetLauncher(
    private val activity: CheckoutAppCompatActivity
) : (List<CheckoutItem>, String, String) -> Unit {

    override fun invoke(
        discountList: List<CheckoutItem>,
        cuponDiscount: String,
        totalDiscount: String
    ) {
        // An empty discount list shows no sheet at all.
        if (discountList.isNotEmpty()) {
            activity.modalBottomSheet = ComposeBottomSheetDialog.newInstance(true) {
                discountSection(discountList, cuponDiscount, totalDiscount) {
                    // This reads activity.modalBottomSheet when invoked, so it dismisses whichever
                    // sheet is stored at that moment.
                    activity.modalBottomSheet.dismiss()
                }
            }
            // The sheet is shown with the fragment tag "bottom".
            activity.modalBottomSheet.show(activity.supportFragmentManager, "bottom")
        }
    }
}
