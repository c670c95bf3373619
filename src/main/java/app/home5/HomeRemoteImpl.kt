/*
 * Fetches the home content through the Retrofit service and wraps the outcome in a SpidResult for
 * HomeService callers. The CMS API key comes from NetworkConstants here, so callers supply only
 * consumer, country and seller.
 */
package app.home5

import app.home6.HomeService
import logging.Logger as Logger2
import app.result4.SpidResult
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeResponse
import com.norvilio.reg.spid35app.network.NetworkConstants
import javax.inject.Inject

class HomeRemoteImpl @Inject constructor(
    private val webServiceRetrofit: HomeWebService
) : HomeService {
    override suspend fun getHome(xConsumer: String, country: String, seller: String): SpidResult<HomeResponse> {
        return try {
            val response = webServiceRetrofit.fetchHome(
                xConsumer = xConsumer,
                country = country,
                apiKey = NetworkConstants.apiCms,
                seller = seller
            )
            // Success needs HTTP 200 and a body with non-null content; any other status or missing
            // content becomes an exception carrying the HTTP message.
            val success = (response.code() == 200) && (response.body()?.content != null)
            if (success) SpidResult(entity = response.body())
            else SpidResult(exception = Exception(response.message()))
        } catch (ex: Exception) {
            Logger2.e(ex)
            SpidResult(exception = ex)
        }
    }
}
