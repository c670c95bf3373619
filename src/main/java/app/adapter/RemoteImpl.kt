/*
 * Implements the product search repository over the Retrofit service, turning each HTTP response
 * into a SpidResult. Both public methods hand a request lambda to callService, which runs it and
 * maps a 200 body, a non-200 code or a thrown exception into the result type. A 200 body that
 * carries a message becomes an error result keyed by its errKey, not an entity.
 */
package app.adapter

import logging.Logger as Logger2
import app.errors.ErrorInfo
import app.result4.SpidResult
import app.search.remote.toAutocompleteList
import app.search.remote.toProducts
import app.search.repository2.ProductSearchRepository
import com.norvilio.reg.spid35app.network.NetworkConstants
import com.norvilio.reg.spid35app.search.domain.model.AutocompleteList
import com.norvilio.reg.spid35app.search.domain.model.PathCategory
import com.norvilio.reg.spid35app.search.domain.model.Products
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

class RemoteImpl @Inject constructor(
    webServiceRetrofit: ProductsService
) : ProductSearchRepository {

    private val webService: ProductsService = webServiceRetrofit

    /**
     * Only HTTP 200 counts as success. Any other code, even another 2xx, goes to onFailure with
     * the response message. Exceptions thrown by the call, cancellation aside, are logged and also
     * go to onFailure.
     */
    private suspend fun<T, R> callService(
        webServiceFunction: suspend () -> Response<T>,
        onSuccess: (T?) -> SpidResult<R>,
        onFailure: (error: Exception) -> SpidResult<R>
    ): SpidResult<R> {
        return try {
            val response = webServiceFunction()
            val responseCode = response.code()
            if (responseCode == 200) {
                onSuccess(response.body())
            } else {
                onFailure(Exception(response.message()))
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a failed
            // call.
            throw e
        } catch (e: Exception) {
            Logger2.logger.d(e)
            onFailure(e)
        }
    }

    override suspend fun searchProducts(
        sellerName: String,
        category: PathCategory,
        onlyAvailable: Boolean
    ): SpidResult<Products> {
        // A null consumer, productName, page or pageSize throws inside this lambda, so callService
        // catches it and the caller gets a result carrying that exception instead of a crash.
        return callService(
            {
                // A missing orderBy or xCountry is sent as an empty string instead of failing the
                // call.
                webService.searchProducts(
                    NetworkConstants.catalog,
                    category.consumer!!,
                    sellerName,
                    category.productName!!,
                    category.page!!,
                    category.pageSize!!,
                    category.orderBy ?: "",
                    onlyAvailable,
                    category.xCountry ?: ""
                )
           },
            {
                // A non-null message in a 200 body is treated as an error reported by the server.
                // A null body has no message, so it falls to the else branch and yields a result
                // whose entity is null.
                if (it?.message != null)
                    SpidResult(errKey = it.errKey, exception = ErrorInfo())
                else
                    SpidResult(entity = it?.toProducts())
            },
            { SpidResult(exception = it) }
        )
    }

    override suspend fun getAutocompleteList(
        consumer: String,
        sellerName: String,
        searchTerm: String,
        onlyAvailable: Boolean
    ): SpidResult<AutocompleteList> {
        return callService(
            {
                webService.autocomplete(
                    NetworkConstants.catalog,
                    consumer,
                    sellerName,
                    searchTerm,
                    onlyAvailable
                )
            },
            {
                // This is the same mapping as in searchProducts: a message means an error keyed by
                // errKey, and otherwise the body is converted to the list.
                if (it?.message != null)
                    SpidResult(errKey = it.errKey, exception = ErrorInfo())
                else
                    SpidResult(entity = it?.toAutocompleteList())
            },
            { SpidResult(exception = it) }
        )
    }

}
