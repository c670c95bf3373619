/*
 * Fetches offers through the Retrofit OffersService and maps the HTTP response to a SpidResult.
 * The call and the mapping each sit in their own try block, so any exception is logged and
 * returned as the result's exception instead of being thrown.
 */
package app.offers2

import com.norvilio.reg.spid35app.network.NetworkConstants
import com.norvilio.reg.spid35app.offers.data.remote.model.OffersWrapperResponse

import app.offers.remote.OffersRemoteApi
import app.result4.SpidResult
import logging.Logger

import javax.inject.Inject

class OffersRemoteDataSource @Inject constructor(
    private val webServiceRetrofit: OffersService
) : OffersRemoteApi {

    override suspend fun fetchOffers(
        consumer: String,
        country: String,
        accept: String
    ): SpidResult<OffersWrapperResponse> {

        val response: retrofit2.Response<OffersWrapperResponse>

        try {
            // The accept argument goes into the seller query parameter, and the apikey header
            // comes from NetworkConstants.apiCms.
            response = webServiceRetrofit.getOffers(consumer, country, NetworkConstants.apiCms, accept)
        } catch (error: Exception) {
            Logger.d(error)
            return SpidResult(exception = error)
        }

        try {
            // Only HTTP 200 can yield an entity; any other code becomes an exception carrying
            // response.message().
            return when (response.code()) {
                200 ->
                    when {
                        // The order of checks matters. A null body or null content fails first. A
                        // body with no status, or with status 200, then succeeds. For example,
                        // status 500 gives errKey "500" along with an exception.
                        response.body()?.content == null -> {
                            SpidResult(exception = Exception(response.message()))
                        }
                        response.body()?.status == null ->
                            SpidResult(
                                entity = response.body()
                            )
                        response.body()?.status == 200 ->
                            SpidResult(entity = response.body())
                        else ->
                            SpidResult(
                                errKey = response.body()?.status?.toString(),
                                exception = Exception(response.message())
                            )
                    }
                else -> SpidResult(exception = Exception(response.message()))
            }
        } catch (error: Exception) {
            Logger.d(error)
            return SpidResult(exception = error)
        }
    }
}
