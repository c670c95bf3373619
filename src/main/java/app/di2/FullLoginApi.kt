/*
 * Declares the Retrofit endpoints for the full login flow: fetching countries, posting document
 * metadata, validating a DNI and registering a user. Each is a suspend function returning the raw
 * Retrofit Response, so callers must check the status code and body themselves. Every call sends
 * an apikey header. All except getCountries also send x-consumer and x-country headers, and
 * postMetadata passes Content-Type as an explicit header.
 */
package app.di2

import app.register.RegisterUserBody
import app.remote.model.LoginCredentialsResponse
import com.norvilio.reg.spid35app.domain.model.CheckMetadata
import com.norvilio.reg.spid35app.fulllogin.data.remote.model.CheckDniResponse
import com.norvilio.reg.spid35app.fulllogin.data.remote.model.GetCountriesResponse
import com.norvilio.reg.spid35app.fulllogin.data.remote.model.requestbody.CheckDniBody
import com.norvilio.reg.spid35app.fulllogin.domain.model.Metadata
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface FullLoginApi {

    //Full Login
    @GET("/api/v1/user/countries")
    suspend fun getCountries(
        @Header("apikey") apiKey: String,
        @Query("platform") platform: String,
        @Query("version") version: String
    ): Response<GetCountriesResponse>

    //Get Metadata
    @POST("/api/v2/document/exists")
    suspend fun postMetadata(
        @Header("x-consumer")consumer: String,
        @Header("x-country")country: String,
        @Header("apikey")apiKey: String,
        @Header("Content-Type")contentType:String,
        @retrofit2.http.Body body: CheckMetadata,
    ): Response<Metadata>

    //Full Login
    @POST("/api/v2/user/validate")
    suspend fun validateDni(
        @Header("x-consumer")consumer: String,
        @Header("x-country")country: String,
        @Header("apikey")apiKey: String,
        @retrofit2.http.Body body: CheckDniBody,
    ): Response<CheckDniResponse>

    /**
     * Both consent query flags default to true, so a caller that omits them sends acceptTerms=true
     * and acceptPrivacyPolicies=true along with the registration body.
     */
    @POST("/api/v2/user")
    suspend fun registerUser(
        @Header("x-consumer")consumer: String,
        @Header("x-country")country: String,
        @Header("apikey")apiKey: String,
        @Query("acceptTerms")acceptTerms: Boolean= true,
        @Query("acceptPrivacyPolicies")acceptPrivacyPolicies:Boolean =true,
        @retrofit2.http.Body body: RegisterUserBody
    ): Response<LoginCredentialsResponse>
}
