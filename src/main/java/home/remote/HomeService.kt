/*
 * Suspending call that fetches home content with a WAF token, country and guest id, and wraps the
 * outcome in SpidResult.
 */
package home.remote

import app.result4.SpidResult
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeResponse

interface HomeService {
    suspend fun fetchHome(
        xAwsWafToken: String,
        xCountry: String,
        idGuest: String,
    ): SpidResult<HomeResponse>
}
