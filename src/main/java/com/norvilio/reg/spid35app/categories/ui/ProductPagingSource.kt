/*
 * Feeds Android Paging with one category's products by writing the requested page onto the shared
 * PathCategory and asking ProductListProcessor for it. Each load runs inside a performance trace
 * that is stopped on every outcome. A success becomes a Page whose keys come from the response's
 * page and page count, and any other outcome becomes an Error carrying a short code string.
 */
package com.norvilio.reg.spid35app.categories.ui

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.norvilio.reg.spid35app.categories.domain.model.PathCategory
import com.norvilio.reg.spid35app.categories.domain.model.Product
import app.categories.processor.ProductListProcessor
import app.catalog.state.ProductsState.ProductsResult
import perf.PerformanceTrace
import logging.Logger as Logger2

class ProductPagingSource(
    private val productListProcessor: ProductListProcessor,
    private val pathCategory: PathCategory
) : PagingSource<Int, Product>() {


    /**
     * Recovers the anchor page's own key from a neighbour: prevKey 2 gives 3, or if that is
     * missing, nextKey 2 gives 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Product>): Int? {
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Product> {
        val scenarioTrace = PerformanceTrace()
        scenarioTrace.beginPlpTrace("PLPCategory")
        return try {
            val page = params.key ?: DEFAULT_PAGE
            // The category is changed in place, so the processor reads the page from it and the
            // page count written below stays on the shared object.
            pathCategory.page = page

            val result = productListProcessor.getProductPaging(pathCategory)
            when (result) {
                is ProductsResult.Success -> {
                    scenarioTrace.stopTrace()

                    // An empty list is reported as error_empty_list rather than as an empty Page.
                    if (result.products.products?.isEmpty() == true) {
                        return LoadResult.Error(
                            Throwable("error_empty_list")
                        )
                    }

                    // Page 1 gets no previous key, and page 3 gets 2.
                    val previousKey =
                        if (result.products.page!! >= DEFAULT_PAGE + 1) result.products.page!!.minus(1)
                        else null

                    // With 5 pages, page 4 gets next key 5 and page 5 gets none.
                    val nextKey =
                        if (result.products.page!! < result.products.pages!!) result.products.page!!.plus(1)
                        else null

                    pathCategory.pages = result.products.pages

                    return LoadResult.Page(
                        data = result.products.products!!.toMutableList(),
                        prevKey = previousKey,
                        nextKey = nextKey
                    )
                }

                is ProductsResult.ErrorGeneral -> {
                    scenarioTrace.stopTrace()

                    return LoadResult.Error(Throwable("error_general"))
                }

                is ProductsResult.Error -> {
                    scenarioTrace.stopTrace()

                    return LoadResult.Error(Throwable("error_general"))
                }

                is ProductsResult.Idle -> {
                    scenarioTrace.stopTrace()

                    return LoadResult.Error(Throwable("error_paging"))
                }
            }

        } catch (e: Exception) {
            // Any exception is logged and reported as error_general.
            scenarioTrace.stopTrace()
            Logger2.d(e)
            LoadResult.Error(Throwable("error_general"))
        }
    }

    companion object {
        const val DEFAULT_PAGE = 1
    }
}
