/*
 * Declares the Retrofit POST to the report endpoint. Consumer, country, authorization and API key
 * go as headers and the ApiError goes as the body; the raw Response lets callers inspect both code
 * and body.
 */
package account.remote

import app.api.response.ApiError
import app.api.response.StatusResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ReportWebService {

    @POST("report")
    suspend fun sendReport(
        @Header("x-consumer") consumer: String,
        @Header("x-country") country: String,
        @Header("Authorization") authorizationKey: String,
        @Header("apikey") apiKey: String,
        @Body body: ApiError
    ): Response<StatusResponse>
}
