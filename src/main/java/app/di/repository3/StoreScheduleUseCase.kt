/*
 * Reads the locally stored seller and returns its store schedule, or a schedule with all four
 * fields null when the seller id is missing or no schedule is stored.
 */
package app.di.repository3

import app.inject.session.GetSellerLocalUseCase
import app.store.StoreSchedule
import javax.inject.Inject

class StoreScheduleUseCase  @Inject constructor(
    private val sellerLocalUseCase: GetSellerLocalUseCase,

) {

    suspend fun getStoreSchedule(): StoreSchedule {

        val seller = sellerLocalUseCase.getSellerLocal()
        val sellerId: String? = seller.sellerId
        val storeSchedule = seller.storeSchedule
        val storeSchedule1: StoreSchedule
        // An empty or null seller id yields the all-null schedule even if one is stored.
        if (sellerId.isNullOrEmpty()) {
            storeSchedule1 = StoreSchedule(null, null, null, null)
        } else {
            storeSchedule1 = storeSchedule ?: StoreSchedule(null, null, null, null)

        }
        return storeSchedule1

    }
}
