/*
 * Queries the catalog per seller. It covers product listings filtered by fq with ordering and
 * availability, paged collections, category listings, SKU lookup, similar products and a catalog
 * segment.
 */
package com.norvilio.reg.spid35app.data.remote

import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import com.norvilio.reg.spid35app.domain.model.products.ProductsResponse
import app.catalog.CatalogSegmentResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductsApi {

    /**
     * Shares its path with getProductsByCollection but omits page and pageSize. The trailing slash
     * stays part of the relative path, which resolves against the Retrofit base URL.
     */
    @GET("v2/products/{seller}/")
    suspend fun getProducts(
        @Header("x-consumer") xConsumer: String,
        @Path("seller") seller: String,
        @Header("apikey") apiKey: String,
        @Query("fq") fq: String,
        @Query("orderBy") orderBy: String,
        @Query("onlyAvailable") onlyAvailable: Boolean,
        @Header("x-country") xCountry: String
    ): Response<CollectionResponse>


    /**
     * page and pageSize are non-null Ints, so both query parameters are always sent.
     */
    @GET("v2/products/{seller}/")
    suspend fun getProductsByCollection(
        @Header("x-consumer") xConsumer: String,
        @Path("seller") seller: String,
        @Header("apikey") apiKey: String,
        @Query("fq") fq: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("orderBy") orderBy: String,
        @Query("onlyAvailable") onlyAvailable: Boolean,
        @Header("x-country") xCountry: String
    ): Response<CollectionResponse>

    /**
     * encoded = true inserts category without percent-encoding. A value such as a/b therefore adds
     * two path segments, giving v2/products/{seller}/a/b instead of a%2Fb.
     */
    @GET("v2/products/{seller}/{category}")
    suspend fun getProductsByCategory(
        @Header("x-consumer") xConsumer: String,
        @Path("seller") seller: String,
        @Header("apikey") apiKey: String,
        @Path(value = "category", encoded = true) category: String,
        @Query("orderBy") orderBy: String,
        @Query("onlyAvailable") onlyAvailable: Boolean,
        @Header("x-country") xCountry: String
    ): Response<CollectionResponse>

    /**
     * The skuId argument is sent under the query name sku, not skuId.
     */
    @GET("v2/catalog/{seller}/sku/")
    suspend fun getProductBySku(
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Path("seller") seller: String,
        @Query("sku") skuId: String
    ): Response<ProductsResponse>

    /**
     * itemId, categoryId and subCategoryId are nullable, and Retrofit drops a query parameter
     * whose value is null. Passing only skuId therefore sends just itemId.
     */
    @GET("v1/products/{seller}/similar")
    suspend fun getSimilarProducts(
        @Header("Authorization") authorizationToken: String,
        @Header("x-consumer") xConsumer: String,
        @Header("apikey") apiKey: String,
        @Header("x-country") xCountry: String,
        @Path("seller") seller: String,
        @Query("itemId") skuId: String?,
        @Query("categoryId") categoryId: Int?,
        @Query("subCategoryId") subCategoryId: Int?
    ): Response<ProductsResponse>

    /**
     * Sends only the apikey and x-consumer headers, with no x-country or Authorization header.
     */
    @GET("v1/catalog/segment/{seller}")
    suspend fun getCatalogSegment(
        @Header("apikey") apiKey: String,
        @Header("x-consumer") xConsumer: String,
        @Path("seller") seller: String
    ): Response<CatalogSegmentResponse>
}
