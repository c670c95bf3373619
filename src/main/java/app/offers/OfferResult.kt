/*
 * Models the states of an offers flow: idle, initial, or an outcome of loading, success, error or
 * a fetched seller.
 */
package app.offers

import com.norvilio.reg.spid35app.offers.data.remote.model.OfferResponse
import seller.Seller

sealed class OfferResult {

    object Idle : OfferResult()

    object Initial : OfferResult()

    sealed class OfferOutcome : OfferResult() {

        object Loading : OfferOutcome()

        data class Success(
            val offers: List<OfferResponse>,
            val refreshAfter: Long
        ) : OfferOutcome()

        data class Error(
            val errorKey: String
        ) : OfferOutcome()
    }

    /**
     * Although it is declared at the top level, it extends OfferOutcome, so a when expression over
     * OfferOutcome must handle it too.
     */
    data class GetSellerResult(
        val seller: Seller
    ) : OfferOutcome()

}
