package factory

import com.norvilio.reg.spid35app.domain.model.location.GenericResponse
import com.norvilio.reg.spid35app.location.data.model.GetAllAddressesResponse
import retrofit2.Response
import ws.b_2
import ws.f_2
import ws.i_2
import ws.s_2

/**
 * Both calls return the raw Response so callers can check the HTTP code and body themselves.
 */
interface WebServiceApi {
    @f_2("address")
    suspend fun getAllAddresses(
        @i_2("apikey") apiKey: String?,
        @i_2("x-consumer") xConsumer: String?,
        @i_2("Authorization") authorization: String?,
        @i_2("x-country") xCountry: String?
    ): Response<GetAllAddressesResponse>
    /**
     * Sends the same four headers as getAllAddresses, plus the address id.
     */
    @b_2("address/{id}")
    suspend fun deleteAddress(
        @i_2("apikey") apiKey: String?,
        @i_2("x-consumer") xConsumer: String?,
        @i_2("Authorization") authorization: String?,
        @i_2("x-country") xCountry: String?,
        @s_2("id") id: String?
    ): Response<GenericResponse>
}
