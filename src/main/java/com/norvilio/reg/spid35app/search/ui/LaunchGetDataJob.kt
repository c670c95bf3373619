/*
 * Maps each product in the paging stream through productToSubmitMapperJob and hands the mapped
 * stream to productAdapter. Paging applies the mapping lazily as pages load.
 */
package com.norvilio.reg.spid35app.search.ui

import androidx.paging.PagingData
import androidx.paging.map
import com.norvilio.reg.spid35app.search.domain.model.Product

internal suspend fun SearchFragment.launchGetDataJob(pagingData: PagingData<Product>) {
            val filteredData = pagingData.map { product ->
                productToSubmitMapperJob(product)
            }
            productAdapter.submitData(filteredData)
        }
