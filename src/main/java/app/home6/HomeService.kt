/*
 * Declares one suspending call returning a HomeResponse wrapped in SpidResult.
 */
package app.home6

import app.result4.SpidResult
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeResponse

interface HomeService {

    suspend fun getHome(
        token: String,
        xCountry: String,
        xConsumer: String
    ): SpidResult<HomeResponse>

}
