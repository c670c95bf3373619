/*
 * Implements HomeService by passing the consumer, country and apikey values unchanged to the
 * remote source from RemoteProvider and returning its SpidResult as is.
 */
package app.home4

import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeResponse

import app.result4.SpidResult
import home.remote.HomeService
import remote.provider.RemoteProvider

import javax.inject.Inject

internal class HomeRepositoryImpl @Inject constructor(
    private val dataSourceFactory: RemoteProvider
) : HomeService {

    override suspend fun fetchHome(
        consumer: String,
        country: String,
        apikey: String
    ): SpidResult<HomeResponse> = dataSourceFactory.remote.getHome(
        consumer,
        country,
        apikey
    )

}
