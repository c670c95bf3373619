package app.offers3

import app.result4.SpidResult
import com.norvilio.reg.spid35app.offers.data.remote.model.OffersWrapperResponse

interface OffersService {
  /**
   * Suspends; the response comes wrapped in SpidResult, whose entity is null on failure.
   */
  suspend fun fetchOffers(key: String, value: String, type: String): SpidResult<OffersWrapperResponse>
}
