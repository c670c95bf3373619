/*
 * Checks whether a chosen delivery range can be taken by asking the view model if any cart items
 * are restricted between its UTC start and end dates. If some are, it shows a bottom sheet listing
 * them with the first restriction message and returns true. Otherwise it returns false and shows
 * nothing. Remove saves the date locally along with the today label and weekday names, calls
 * addRestrictedItemsToCart for the range and finishes the activity. Back only closes the sheet.
 */
package com.norvilio.reg.spid35app.checkout.ui

import androidx.compose.runtime.Composable
import com.norvilio.reg.spid35app.style.uicomponent.compose.ComposeBottomSheetDialog
import app.delivery.DeliveryInfo
import app.checkout.intent.CheckoutIntent

/** Checks a delivery range for restrictions. */
internal class SlotSelectionValidator(private val activity: CheckoutAppCompatActivity) :
    (DeliveryInfo, String, Array<String>) -> Boolean {
    /** Shows the restricted-items sheet when the range has restrictions; returns whether it has any. */
    override fun invoke(it: DeliveryInfo, sToday: String, daysOfTheWeekNames: Array<String>): Boolean {
        // The same start and end dates feed every view-model call here, so the items listed match
        // the range that was checked.
        val isRestricted = activity.viewModel.hasRestrictedItems(it.startDateUtc, it.endDateUtc)
        if (isRestricted) {
            val content: @Composable () -> Unit = {
                RestrictedItemsContent(
                    restrictedList = activity.viewModel.getRestrictedCartItems(
                        it.startDateUtc,
                        it.endDateUtc,
                    ),
                    message = activity.viewModel.getFirstRestrictionMessage(),
                    onClickRemove = {
                        activity.viewModel.onUserIntent(
                            CheckoutIntent.SaveDateWithRestrictionLocallyUiIntent(
                                it,
                                it.startDateUtc,
                                sToday,
                                daysOfTheWeekNames,
                            ),
                        )
                        activity.viewModel.addRestrictedItemsToCart(it.startDateUtc, it.endDateUtc)
                        activity.finish()
                    },
                    onClickBack = {
                        activity.modalBottomSheet.dismiss()
                    },
                )
            }
            // The new sheet overwrites the activity's shared modalBottomSheet field, and
            // onClickBack later dismisses whatever sheet that field holds.
            activity.modalBottomSheet = ComposeBottomSheetDialog.newInstance(true, content)
            activity.modalBottomSheet.show(activity.supportFragmentManager, "bottom")
        }
        // True means the restricted-items sheet was just shown, and false means no restriction was
        // found.
        return isRestricted
    }
}
