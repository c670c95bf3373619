/*
 * Checks whether the stored seller differs from the requested branch and, only then, calls
 * ChangeSellerUseCase and returns the items it removed. For example, a stored seller "A" with
 * newBranch "A" returns an empty list without calling the change.
 */
package app.cart.usecase

import app.inject.session.GetSellerUseCase
import app.result4.SpidResult
import app.seller.ChangeSellerUseCase
import com.norvilio.reg.spid35app.domain.model.seller.changeseller.RemovedItems
import logging.Logger as Logger2
import javax.inject.Inject

class VerifySellerUseCase @Inject constructor(
    private val getSellerUseCase: GetSellerUseCase,
    private val changeSellerUseCase: ChangeSellerUseCase
) {
    suspend fun verifySeller(
        newSellerId: String,
        newBranch: String
    ): SpidResult<List<RemovedItems>> {
        val sellerId = getSellerUseCase.getSeller().sellerId

        var value: List<RemovedItems> = emptyList()

        // Skips the change when newBranch equals the stored sellerId or none is stored; newBranch
        // is compared here, not newSellerId.
        if (newBranch == sellerId || sellerId.isNullOrEmpty()) {
            Logger2.logger.debug("verifySeller - No changeSeller")
            return SpidResult(emptyList())
        }

        Logger2.logger.debug("verifySeller - changeSeller")
        changeSellerUseCase.changeSeller(newSellerId, sellerId).apply {
            if (this.entity == null) {
                Logger2.logger.error(Throwable("Error - Entity is null"))
                return SpidResult(null, errKey, exception)
            } else {
                // A null removedItems keeps the empty default, so success always carries a list.
                this.entity.removedItems?.let {
                    value = it
                }
            }
        }

        return SpidResult(value)
    }

}
