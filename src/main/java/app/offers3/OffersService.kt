package app.offers3

import app.result4.SpidResult
import com.norvilio.reg.spid35app.offers.data.remote.model.OffersWrapperResponse

interface OffersService {
  /**
   * Suspends; the wrapped response is nullable, so callers must handle null.
   */
  suspend fun fetchOffers(key: String, value: String, type: String): SpidResult<OffersWrapperResponse?>
}
