/*
 * Loads product pages for Paging 3. It writes the requested page number into the shared, mutable
 * pathCategory and asks ProductListProcessor for that page. A success with a non-empty list
 * becomes a Page whose keys come from the response's page and pages counts, and the page count and
 * sort order are copied back into pathCategory for later loads. Failure, GeneralError, Loading and
 * Idle outcomes, an empty list, and any thrown Exception all become LoadResult.Error with a short
 * message key. Each of those paths stops the trace started for the load.
 */
package app.home.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.di.providers2.ProductListProcessor
import app.result3.ProductsResult
import com.norvilio.reg.spid35app.domain.model.products.PathCategory
import com.norvilio.reg.spid35app.domain.model.products.ProductResponse
import perf.PerformanceTrace
import logging.Logger as Logger2

class ProductPagingSource(
    private val productListProcessor: ProductListProcessor,
    private val pathCategory: PathCategory,
    private val layoutType: String,
    private val similarProductId: String,
    private val filterMin : Int?,
    private val filterMax : Int?,
) : PagingSource<Int, ProductResponse>() {

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, ProductResponse> {
        val trace = PerformanceTrace()
        trace.beginPlpTrace("PLPCollection")
        return try {
            // Paging passes a null key on the first load, so page 1 is the default. The page
            // number reaches the processor only through pathCategory.
            val currentPage = params.key ?: 1
            pathCategory.page = currentPage

            val responseProducts = productListProcessor.getProductPaging(pathCategory, layoutType, similarProductId, filterMin, filterMax)

            when (responseProducts) {
                is ProductsResult.Outcome.Success -> {
                    trace.stopTrace()
                    val response = responseProducts.products
                    val products = response.products
                    if(!products.isNullOrEmpty()){

                        // For example, page 1 of 5 gives prev null and next 2. Page 5 of 5 gives
                        // prev 4 and next null, and a null next key stops further appends.
                        val prevPage = if (response.page >= 2) response.page - 1 else null
                        val maxPage = response.pages
                        val nextPage = if (response.page < maxPage) response.page + 1 else null

                        // The server's page count always overwrites pathCategory's, but orderBy is
                        // replaced only when the response names a non-null, different one.
                        pathCategory.pages = maxPage
                        if(response.orderBy != null && pathCategory.orderBy!=response.orderBy){
                            pathCategory.orderBy = response.orderBy
                        }

                        LoadResult.Page((response.products ?: emptyList()).toList(), prevPage, nextPage)
                    }else{
                        // A null or empty product list is reported as an error rather than an
                        // empty Page.
                        val error = Throwable("error_empty_list")
                        Logger2.d(error)
                        LoadResult.Error(error)
                    }
                }
                is ProductsResult.Outcome.Failure -> {
                    trace.stopTrace()
                    val error = Throwable("error_general")
                    Logger2.d(error)
                    LoadResult.Error(error)
                }
                is ProductsResult.Outcome.GeneralError -> {
                    trace.stopTrace()
                    val error = Throwable("error_general")
                    Logger2.d(error)
                    LoadResult.Error(error)
                }
                is ProductsResult.Outcome.Loading -> {
                    trace.stopTrace()
                    val error = Throwable("error_paging")
                    Logger2.d(error)
                    LoadResult.Error(error)
                }
                is ProductsResult.Idle -> {
                    trace.stopTrace()
                    val error = Throwable("error_paging")
                    Logger2.d(error)
                    LoadResult.Error(error)
                }
                ProductsResult.Outcome.Empty -> TODO()
            }
        } catch (exception: Exception) {
            // The exception is logged, but the caller sees only the generic "error_general" key.
            trace.stopTrace()
            Logger2.d(exception)
            LoadResult.Error(Throwable("error_general"))
        }
    }

    /**
     * Returns the page next to the anchor. For example, an anchor page with prevKey 2 gives 3, and
     * the first page (prevKey null, nextKey 2) gives 1. With no anchor it returns null, so the
     * refresh starts again from page 1.
     */
    override fun getRefreshKey(
        state: PagingState<Int, ProductResponse>
    ): Int? = state.anchorPosition?.let { anchorPosition ->
        val anchorPage = state.closestPageToPosition(anchorPosition)
        anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
    }

    companion object
}
