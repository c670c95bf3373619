/*
 * Suspending contract that fetches a merchant's offers between two string limits, wrapped in
 * SpidResult.
 */
package app.offers.remote

import app.result4.SpidResult
import com.norvilio.reg.spid35app.offers.data.remote.model.OffersWrapperResponse

interface OffersRemoteApi {
    suspend fun fetchOffers(merchantId: String, lowerLimit: String, upperLimit: String): SpidResult<OffersWrapperResponse>
}
