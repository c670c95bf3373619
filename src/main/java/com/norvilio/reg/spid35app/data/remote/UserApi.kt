/*
 * Wraps the user and auth endpoints: login, token and cookie refresh, password change, CPF
 * validation, access-key sending, existence checks, profile and consent updates, account deletion,
 * and auth-token retrieval. The calls made before a session exists send no Authorization header,
 * while the profile calls carry one. Several methods share PATCH v1/user and differ only in body
 * type and query flags. All String parameters are positional, so the varying header order must be
 * matched at each call site.
 */
package com.norvilio.reg.spid35app.data.remote

import app.dto.CpfEntity
import app.dto.CpfResponseEntity
import app.dto.UserExistBody
import app.dto.UserSessionEntity
import app.remote.model.ChangePasswordResponse
import app.remote.model.LoginCredentialsData
import app.remote.model.LoginCredentialsResponse
import app.verification.RequestValidationCodeResponse
import com.norvilio.reg.spid35app.data.remote.model.AuthenticatorTokenResponse
import com.norvilio.reg.spid35app.data.remote.model.ChangePasswordBody
import com.norvilio.reg.spid35app.data.remote.model.DeleteAccountBody
import com.norvilio.reg.spid35app.data.remote.model.DeleteAccountResponse
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserIsAdultBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserPrivacyPolicyBody
import com.norvilio.reg.spid35app.data.remote.model.UpdateUserResponse
import com.norvilio.reg.spid35app.data.remote.model.UserExistResponse
import com.norvilio.reg.spid35app.data.remote.model.response.UserResponse
import com.norvilio.reg.spid35app.data.remote.model.validationcode.RequestValidationCodeBody
import com.norvilio.reg.spid35app.domain.model.checkout.RefreshCookiesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {

    /**
     * Sends the credentials in the body and no Authorization header.
     */
    @POST("v2/auth/login")
    suspend fun login(
        @Header("x-consumer") consumer: String,
        @Header("apikey") apikey: String,
        @Header("x-country") country: String,
        @Body body: LoginCredentialsData
    ): Response<LoginCredentialsResponse>

    /**
     * Authorization is passed through unchanged. A 2xx reply with a null body still counts as
     * isSuccessful, whereas isSuccessfulWithBody in this package requires code 200 and a body.
     */
    @GET("v1/user")
    suspend fun getUser(
        @Header("apikey") apikey: String,
        @Header("x-consumer") consumer: String,
        @Header("x-country") country: String,
        @Header("Authorization") authorization: String,
    ): Response<UserResponse>

    /**
     * The current Authorization value is sent as it is, and the reply deserializes into
     * UserSessionEntity.
     */
    @POST("v1/user/refresh-token")
    suspend fun refreshToken(
        @Header("x-consumer") consumer: String,
        @Header("x-country") country: String,
        @Header("apikey") apikey: String,
        @Header("Authorization") authorization: String,
    ): Response<UserSessionEntity>

    /**
     * Carries no Authorization header, so the request has only the three common headers plus
     * ChangePasswordBody.
     */
    @POST("v2/auth/change-password")
    suspend fun changePassword(
        @Header("x-consumer") consumer: String,
        @Header("x-country") country: String,
        @Header("apikey") apikey: String,
        @Body body: ChangePasswordBody
    ): Response<ChangePasswordResponse>

    /**
     * Posts a CpfEntity without an Authorization header.
     */
    @POST("v2/cpf/validate")
    suspend fun validateCpf(
        @Header("x-consumer") consumer: String,
        @Header("x-country") country: String,
        @Header("apikey") apikey: String,
        @Body body: CpfEntity
    ): Response<CpfResponseEntity>

    /**
     * Sends a RequestValidationCodeBody without Authorization, and the reply is a
     * RequestValidationCodeResponse.
     */
    @POST("v1/auth/access-key/send")
    suspend fun sendValidationCode(
        @Header("x-consumer") consumer: String,
        @Header("x-country") country: String,
        @Header("apikey") apikey: String,
        @Body body: RequestValidationCodeBody
    ): Response<RequestValidationCodeResponse>

    /**
     * This is the only call that passes a Cookie header explicitly. The cookie string goes out
     * unchanged alongside Authorization.
     */
    @POST("v1/auth/refresh-cookies")
    suspend fun refreshCookies(
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") country: String,
        @Header("Cookie") cookie: String,
        @Header("Authorization") authorization: String
    ): Response<RefreshCookiesResponse>

    /**
     * Checks whether a user exists, sending a UserExistBody and no Authorization header.
     */
    @POST("v1/user/exists")
    suspend fun checkUserExists(
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") country: String,
        @Body dataBody: UserExistBody
    ): Response<UserExistResponse>

    /**
     * isHabeasData is sent under the query name consentLGPD. When it is null, Retrofit drops the
     * parameter, so true, false and absent produce three distinct requests.
     */
    @PATCH("v1/user")
    suspend fun updateUser(
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") country: String,
        @Header("Authorization") authorization: String,
        @Body dataBody: UpdateUserBody,
        @Query("consentLGPD") isHabeasData: Boolean?,
    ): Response<UpdateUserResponse>

    /**
     * Identical to updateUser except for the v2 path.
     */
    @PATCH("v2/user")
    suspend fun updateUserV2(
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") country: String,
        @Header("Authorization") authorization: String,
        @Body dataBody: UpdateUserBody,
        @Query("consentLGPD") isHabeasData: Boolean?,
    ): Response<UpdateUserResponse>

    /**
     * Also PATCHes v1/user, but with UpdateUserIsAdultBody and no query flags.
     */
    @PATCH("v1/user")
    suspend fun updateUserIsAdult(
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") country: String,
        @Header("Authorization") authorization: String,
        @Body dataBody: UpdateUserIsAdultBody
    ): Response<UpdateUserResponse>

    @HTTP(method = "DELETE", path = "v2/user", hasBody = true)
    suspend fun deleteAccount(
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") country: String,
        @Header("Authorization") authorization: String,
        @Body dataBody: DeleteAccountBody
    ): Response<DeleteAccountResponse>

    /**
     * acceptTerms is a non-null Boolean, so acceptTerms=false is sent explicitly rather than
     * omitted. The body is the same UpdateUserBody that updateUser uses.
     */
    @PATCH("v1/user")
    suspend fun updateTerms(
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") country: String,
        @Header("Authorization") authorization: String,
        @Query("acceptTerms") acceptTerms: Boolean,
        @Body dataBody: UpdateUserBody
        ): Response<UpdateUserResponse>



    /**
     * Targets the same PATCH v1/user endpoint. acceptPrivacyPolicies is always sent, and the body
     * is an UpdateUserPrivacyPolicyBody.
     */
    @PATCH("v1/user")
    suspend fun updatePrivacyPolicy(
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") country: String,
        @Header("Authorization") authorization: String,
        @Query("acceptPrivacyPolicies") acceptPrivacyPolicies: Boolean,
        @Body dataBody: UpdateUserPrivacyPolicyBody
    ): Response<UpdateUserResponse>

    @GET ("v1/auth/token")
    /**
     * Sends only apikey and x-consumer, with no country or Authorization header.
     */
    suspend fun getAuthToken(
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String
    ):Response<AuthenticatorTokenResponse>
}
