package factory

import com.norvilio.reg.spid35app.location.data.model.GetAllAddressesResponse
import retrofit2.Response
import ws.f_2
import ws.i_2

interface LocationCmsApi {
    /**
     * Unlike the address calls, this one sends no Authorization header.
     */
    @f_2("v1/cms/pick-on-point")
    suspend fun getPickOnPointSpots(
        @i_2("apikey") apiKey: String?,
        @i_2("x-consumer") xConsumer: String?,
        @i_2("x-country") country: String?
    ): Response<GetAllAddressesResponse>
}
