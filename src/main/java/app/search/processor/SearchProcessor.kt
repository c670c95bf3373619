/*
 * Turns search actions into SearchResult values by calling one injected use case per action and
 * folding each response into a success or error state. Every use case response is read the same
 * way: a null exception means the entity is cast to its expected model, otherwise a general error
 * is returned. The process entry point checks connectivity before dispatching, but
 * getProductsByWordPagination is public and is called directly, so it skips that check. After a
 * successful product search, that method also sends a "SEARCH" event.
 */
package app.search.processor

import android.content.Context
import app.di13.SendVtexEventUseCase
import app.domain.ResetCachedInfoUseCase
import app.factories.ProductAutocompleteUseCase
import app.factories.ProductSearchHistoryUseCase
import app.factories.ProductsByWordUseCase
import app.factories.SaveSearchHistoryUseCase
import app.inject.session.GetSellerLocalUseCase
import connectivity.ConnectivityChecker
import app.search.action.SearchAction
import app.unauthorized.user.UnauthorizedUserProcessor
import com.norvilio.reg.spid35app.domain.vtexEvents.model.VtexEventsParams
import com.norvilio.reg.spid35app.search.domain.model.AutocompleteList
import com.norvilio.reg.spid35app.search.domain.model.PathCategory
import com.norvilio.reg.spid35app.search.domain.model.ProductSearchHistory
import com.norvilio.reg.spid35app.search.domain.model.Products
import javax.inject.Inject
import search.state.SearchResult
import logging.Logger

class SearchProcessor @Inject constructor(
    private val getProductsByWordPaginationUseCase: ProductsByWordUseCase,
    private val getProductSearchHistoryUseCase: ProductSearchHistoryUseCase,
    private val putProductSearchHistoryUseCase: SaveSearchHistoryUseCase,
    private val getSellerLocalUseCase: GetSellerLocalUseCase,
    private val getProductAutocompleteListUseCase: ProductAutocompleteUseCase,
    private val resetAllCachedInfoUseCase: ResetCachedInfoUseCase,
    private val sendVtexEventUseCase: SendVtexEventUseCase,
    private val context: Context
) : UnauthorizedUserProcessor<SearchResult> {

    /**
     * Exceptions from the seller lookup are not caught here or in getSeller, so they reach the
     * caller; the other branches catch their own failures.
     */
    suspend fun process(action: SearchAction): SearchResult {
        // When the device is offline, no use case runs for any action and the caller gets
        // SearchResult.Initial.
        if (!ConnectivityChecker.isConnected(context)) {
            return SearchResult.Initial
        }

        return when (action) {
            is SearchAction.ClearSearchHistoryAction -> getProductSearchHistory()
            is SearchAction.PutProductSearchHistory ->
                putProductSearchHistory(action.productSearchHistory)

            is SearchAction.GetSearchHistoryAction -> getSeller()
            is SearchAction.GetProductAutocompleteAction -> getAutocompleteList(action.query)
            is SearchAction.ObserveSearchHistoryAction ->
                resetUnauthorizedUserCachedInfo(resetAllCachedInfoUseCase, SearchResult.Idle)
        }
    }

    private suspend fun getAutocompleteList(query: String): SearchResult {
        return try {
            val response =
                getProductAutocompleteListUseCase.getProductAutocompleteList(query)
            if (response.exception == null) {
                // A ClassCastException from this cast is caught below and becomes ErrorGeneral,
                // the same result as a reported exception.
                val compositeList = response.entity as AutocompleteList
                SearchResult.AutocompleteResult.Success(compositeList)
            } else {
                //Remote Data Source Exception
                SearchResult.AutocompleteResult.ErrorGeneral("Error")
            }
        } catch (remoteDataSourceException: Exception) {
            Logger.d(remoteDataSourceException)
            SearchResult.AutocompleteResult.ErrorGeneral("Error")
        }
    }

    private suspend fun getProductSearchHistory(): SearchResult.SearchHistoryResult {
        try {
            val response = getProductSearchHistoryUseCase.getProductSearchHistory()
            return if (response.exception == null) {
                val compositeList = response.entity as com.norvilio.reg.spid35app.search.domain.model.ProductSearchHistory
                SearchResult.SearchHistoryResult.Success(compositeList)
            } else {
                //Remote Data Source Exception
                SearchResult.SearchHistoryResult.ErrorGeneral("Error")
            }
        } catch (t: Throwable) {
            Logger.d(t)
            // Only the message is kept, so the caller gets a plain Throwable without the original
            // type or stack trace.
            return SearchResult.SearchHistoryResult.Error(Throwable(t.message))
        }
    }

    private suspend fun getSeller(): SearchResult.SellerResult {
        val seller = getSellerLocalUseCase.getSellerLocal()
        return SearchResult.SellerResult(seller)

    }

    private suspend fun putProductSearchHistory(productSearchHistory: ProductSearchHistory): SearchResult.SimpleResult {
        try {
            val response = putProductSearchHistoryUseCase.saveProductSearchHistory(productSearchHistory)
            return if (response.exception == null) {
                // A missing entity fails here and is reported as an error below
                response.entity?.let { SearchResult.SimpleResult.Empty }!!
            } else {
                SearchResult.SimpleResult.ErrorGeneral("Error")
            }
        } catch (t: Throwable) {
            Logger.d(t)
            return SearchResult.SimpleResult.Error(Throwable(t.message))
        }
    }

    /**
     * The SearchResult.Cleared value this returns is ignored by both callers in
     * getProductsByWordPagination.
     */
    private suspend fun sendVtexSearchEvent(totalProducts: Int, query: String): SearchResult {
        sendVtexEventUseCase.execute(
            eventName = "SEARCH",
            attributes = VtexEventsParams(text = query, match = totalProducts)
        )
        return SearchResult.Cleared
    }

    /**
     * Any Exception thrown by the fetch, the cast, the event send or a null page or pages value is
     * caught at the end and returned as ErrorGeneral. This means an event failure hides products
     * that were fetched successfully.
     */
    suspend fun getProductsByWordPagination(q: PathCategory): SearchResult.ProductsResult {
        try {
            val response = getProductsByWordPaginationUseCase.getProductsByWordPagination(q)
            return if (response.exception == null) {
                val compositeList = response.entity as Products
                val products = compositeList.products

                // A null productName is sent in the event as an empty query.
                val query = q.productName ?: ""
                // Each non-empty page sends an event with the number of products on that page. An
                // empty or null list sends a zero-match event only on page 1, so an empty page 3
                // sends no event.
                if (products != null && products.isNotEmpty()) {
                    sendVtexSearchEvent(products.size, query)
                } else if (q.page == 1) {
                    sendVtexSearchEvent(0, query)
                }

                SearchResult.ProductsResult.Success(compositeList)
            } else {
                // A failing page strictly between the first and the last returns Loading rather
                // than an error. For example, page 2 of 5 gives Loading, while page 1 or page 5 of
                // 5 gives ErrorGeneral.
                if (q.page!! > 1 && q.page!! < q.pages!!) {
                    SearchResult.ProductsResult.Loading
                } else {
                    SearchResult.ProductsResult.ErrorGeneral("Error")
                }
            }
        } catch (remoteDataSourceException: Exception) {
            Logger.d(remoteDataSourceException)
            return SearchResult.ProductsResult.ErrorGeneral("Error")
        }

    }

}
