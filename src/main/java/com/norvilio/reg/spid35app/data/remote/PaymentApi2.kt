/*
 * Declares the Retrofit service for saved payment cards, card authorization and bank accounts
 * under the api-payments path. Every suspend method takes the same four header values, so the
 * caller must supply the auth token, API key, consumer and country on each call. Results come
 * wrapped in Response, so an HTTP error status reaches the caller as a value to inspect rather
 * than as an exception.
 */
package com.norvilio.reg.spid35app.data.remote

import com.norvilio.reg.spid35app.domain.model.bankaccount.AddBankAccountData
import com.norvilio.reg.spid35app.domain.model.bankaccount.Bank
import com.norvilio.reg.spid35app.domain.model.bankaccount.UserBankAccountsResponse
import com.norvilio.reg.spid35app.domain.model.checkout.AuthorizePaymentBody
import com.norvilio.reg.spid35app.domain.model.checkout.AuthorizePaymentResponse
import com.norvilio.reg.spid35app.domain.model.checkout.PaymentCard
import com.norvilio.reg.spid35app.domain.model.checkout.UrlRequestBody
import app.delivery.WebAddCardUrl
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PaymentApi2 {

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path. The
     * other paths here start with a slash and resolve from the host root, so the two forms reach
     * the same address only when the base URL has no path.
     */
    @GET("api/v1/api-payments/cards")
    suspend fun getPaymentCards(
        @Header("Authorization") authorization: String,
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String
    ): Response<List<PaymentCard>>

    /**
     * Retrofit URL-encodes tid and cardToken into the path, and the configured converter
     * serializes the AuthorizePaymentBody as the request body.
     */
    @POST("/api/v1/api-payments/authorize/{tid}/{cardToken}")
    suspend fun authorizePayment(
        @Header("Authorization") authorization: String,
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Path("tid") tid: String,
        @Path("cardToken") cardToken: String,
        @Body body: AuthorizePaymentBody
    ): Response<AuthorizePaymentResponse>

    @POST("/api/v1/api-payments/authorize/{tid}/{cardToken}")
    suspend fun authorizePaymentWithoutBody(
        @Header("Authorization") authorization: String,
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Path("tid") tid: String,
        @Path("cardToken") cardToken: String
    ): Response<AuthorizePaymentResponse>

    /**
     * This responds with a WebAddCardUrl rather than a PaymentCard; saved cards are read back
     * through getPaymentCards.
     */
    @POST("/api/v1/api-payments/cards")
    suspend fun addCard(
        @Header("Authorization") authorization: String,
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Body body: UrlRequestBody
    ): Response<WebAddCardUrl>

    /**
     * The response type is Any, so the parsed body is not mapped to a model and only the status
     * and raw value are usable.
     */
    @DELETE("/api/v1/api-payments/cards/{cardToken}")
    suspend fun deleteCard(
        @Header("Authorization") authorization: String,
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Path("cardToken") cardToken: String
    ): Response<Any>

    /**
     * This returns the same UserBankAccountsResponse type as the add, update and delete account
     * calls below.
     */
    @GET("/api/v1/api-payments/accounts")
    suspend fun getBankAccounts(
        @Header("Authorization") authorization: String,
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String
    ): Response<UserBankAccountsResponse>

    @GET("/api/v1/api-payments/banks")
    suspend fun getBanks(
        @Header("Authorization") authorization: String,
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String
    ): Response<List<Bank>>

    /**
     * Add and update share the AddBankAccountData body, and update also names its target account
     * in the path.
     */
    @POST("/api/v1/api-payments/accounts")
    suspend fun addBankAccount(
        @Header("Authorization") authorization: String,
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Body body: AddBankAccountData
    ): Response<UserBankAccountsResponse>

    @PUT("/api/v1/api-payments/accounts/{accountId}")
    suspend fun updateBankAccount(
        @Header("Authorization") authorization: String,
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Path("accountId") accountId: String,
        @Body body: AddBankAccountData
    ): Response<UserBankAccountsResponse>

    /**
     * Unlike deleteCard, this call returns a typed body.
     */
    @DELETE("/api/v1/api-payments/accounts/{accountId}")
    suspend fun deleteBankAccount(
        @Header("Authorization") authorization: String,
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Path("accountId") accountId: String
    ): Response<UserBankAccountsResponse>
}
