/*
 * Implements OffersService by forwarding each offer query straight to the remote obtained from
 * RemoteProvider.
 */
package app.offers.repository

import com.norvilio.reg.spid35app.offers.data.remote.model.OffersWrapperResponse
import app.result4.SpidResult
import app.offers3.OffersService
import di3.RemoteProvider
import javax.inject.Inject

class OffersRepository @Inject constructor(
    private val dataSourceFactory: RemoteProvider
) : OffersService {

    override suspend fun fetchOffers(storeId: String, cartProducts: String, isNewOnCatalog: String): SpidResult<OffersWrapperResponse> {
        // The arguments pass through unchanged and the SpidResult is returned as is; remote is
        // read from the provider on every call.
        return dataSourceFactory.remote.fetchOffers(storeId, cartProducts, isNewOnCatalog)
    }
}
