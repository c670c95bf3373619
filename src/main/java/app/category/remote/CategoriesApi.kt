/*
 * Declares the Retrofit GET for the CMS category tree, sent with consumer, country and key
 * headers. Wrapping the list in Response leaves the status check to the caller.
 */
package app.category.remote

import com.norvilio.reg.spid35app.domain.catalog.model.Category
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * The CMS service (host_cms) that serves the category tree.
 */
interface CategoriesApi {

    @GET("v2/cms/categories")
    suspend fun getCategories(
        @Header("x-consumer") xConsumer: String,
        @Header("x-country") xCountry: String,
        @Header("apikey") apiKey: String
    ): Response<ArrayList<Category>>
}
