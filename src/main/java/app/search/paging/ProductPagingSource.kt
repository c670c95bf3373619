/*
 * Feeds Paging with products from a paginated word search, using 1-based page numbers as keys.
 * Each load writes the requested page into the shared PathCategory and calls the SearchProcessor.
 * It then turns the result into a Page or into an Error carrying a fixed code string. The page
 * count and filtered record count from a successful response are written back into PathCategory. A
 * performance trace is started at the beginning of each load and stopped in each outcome.
 */
package app.search.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.search.processor.SearchProcessor
import com.norvilio.reg.spid35app.search.domain.model.PathCategory
import com.norvilio.reg.spid35app.search.domain.model.Product
import perf.PerformanceTrace
import search.state.SearchResult
import logging.Logger as Logger2

class ProductPagingSource(
    private val searchProcessor: SearchProcessor,
    private val pathCategory: PathCategory
) : PagingSource<Int, Product>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Product> {
        val performanceTrace = PerformanceTrace()
        performanceTrace.beginPlpTrace("PLPSearch")
        return try {
            // The first load has no key, and neither does a refresh with no anchor, so both start
            // at page 1.
            val page = params.key ?: 1
            // The processor receives the page through this shared object, not through a parameter.
            pathCategory.page = page
            val result =
                searchProcessor.getProductsByWordPagination(pathCategory) as SearchResult.ProductsResult
            when (result) {
                is SearchResult.ProductsResult.Success -> {
                    performanceTrace.stopTrace()
                    val data = result.products
                    // Only a non-null empty list reports error_empty_list, and a null list goes on
                    // to the else branch.
                    if (data.products?.size == 0)
                        LoadResult.Error(Throwable("error_empty_list"))
                    else {
                        // For page 1 of 3 the keys are null and 2, while for page 3 of 3 they are
                        // 2 and null, and a null nextKey ends forward paging.
                        val prevKey = if (data.page!! >= 2) data.page!! - 1 else null
                        val nextKey = if (data.page!! < data.pages!!) data.page!! + 1 else null
                        pathCategory.pages = data.pages
                        pathCategory.recordsFiltered = data.recordsFiltered
                        LoadResult.Page(
                            data = data.products!!.toList(),
                            prevKey = prevKey,
                            nextKey = nextKey
                        )
                    }
                }
                is SearchResult.ProductsResult.ErrorGeneral -> {
                    performanceTrace.stopTrace()
                    LoadResult.Error(Throwable("error_general"))
                }
                is SearchResult.ProductsResult.Error -> {
                    performanceTrace.stopTrace()
                    LoadResult.Error(Throwable("error_general"))
                }
                is SearchResult.ProductsResult.Loading -> {
                    performanceTrace.stopTrace()
                    // A Loading result is treated as a failure with its own code.
                    LoadResult.Error(Throwable("error_paging"))
                }
            }
        } catch (exception: Exception) {
            performanceTrace.stopTrace()
            // The exception is logged here and then reported only by the generic code.
            Logger2.d(exception)
            LoadResult.Error(Throwable("error_general"))
        }
    }


    override fun getRefreshKey(state: PagingState<Int, Product>): Int? {
        return state.anchorPosition?.let { anchor ->
            val closestPage = state.closestPageToPosition(anchor)
            // Recovers the anchor page's own number from its neighbours, so prevKey 2 gives 3, and
            // when prevKey is null, nextKey 2 gives 1.
            closestPage?.prevKey?.plus(1) ?: closestPage?.nextKey?.minus(1)
        }
    }

    companion object
}
