package app.productdetail.remote

import app.data.model.SkuResponse
import httpapi.HttpGet
import httpapi.HttpHeader
import httpapi.PathParam
import httpapi.QueryParam
import retrofit2.Response

interface ProductWebService {

    /**
     * The seller is a path segment, sku and onlyAvailable are query parameters, and the rest are
     * sent as headers.
     */
    @HttpGet("v2/catalog/{seller}/sku")
    suspend fun fetchSku(
            @HttpHeader("x-consumer") xConsumer : String,
            @HttpHeader("x-country") xCountry : String,
            @HttpHeader("apikey") apiKey : String,
            @PathParam("seller") seller : String,
            @QueryParam("sku") sku : String,
            @QueryParam("onlyAvailable") onlyAvailable : Boolean
    ) : Response<SkuResponse>
}
