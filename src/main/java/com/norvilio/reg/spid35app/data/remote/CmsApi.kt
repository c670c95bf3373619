/*
 * Reads CMS content by GET: categories, contests, upselling, FAQ and policy terms, sale
 * restrictions, and prime data. Each call sends x-consumer, x-country and apikey headers in that
 * order.
 */
package com.norvilio.reg.spid35app.data.remote

import com.norvilio.reg.spid35app.domain.catalog.model.Category
import com.norvilio.reg.spid35app.domain.model.contests.ContestsResponse
import com.norvilio.reg.spid35app.domain.model.prime.Prime
import com.norvilio.reg.spid35app.domain.model.products.UpsellingResponse
import com.norvilio.reg.spid35app.domain.model.restrictions.Restriction
import faq.FaqPolicyTermsResponse
import java.util.ArrayList
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface CmsApi {

    /**
     * Uses the v2 path while the other calls use v1. The body deserializes as
     * java.util.ArrayList<Category> rather than a Kotlin List.
     */
    @GET("v2/cms/categories")
    suspend fun getCategories(
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("apikey") apiKey: String
    ): Response<ArrayList<Category>>


    @GET("v1/cms/contests")
    suspend fun getContests(
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("apikey") apiKey: String
    ): Response<ContestsResponse>

    @GET("v1/cms/upselling")
    suspend fun getUpselling(
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("apikey") apiKey: String
    ): Response<UpsellingResponse>



    /**
     * auth is nullable, and Retrofit skips a header whose value is null, so passing null sends the
     * request without Authorization. It is the only call in this interface that can carry that
     * header.
     */
    @GET("v1/cms/faq-policy-terms")
    suspend fun getFaqPolicyTerms(
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("apikey") apiKey: String,
        @Header("Authorization") auth: String?
    ): Response<FaqPolicyTermsResponse>

    /**
     * Unlike the other calls, which return an object, this body is a bare JSON array read as
     * List<Restriction>.
     */
    @GET("v1/cms/sale-restrictions")
    suspend fun getSaleRestrictions(
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("apikey") apiKey: String
    ): Response<List<Restriction>>

    @GET("v1/cms/prime")
    suspend fun getPrime(
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("apikey") apiKey: String
    ): Response<Prime>
}
