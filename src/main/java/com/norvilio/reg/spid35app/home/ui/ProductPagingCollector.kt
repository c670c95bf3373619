/*
 * Maps every item of a page through a new ProductUpdateMapper and submits the result to the
 * fragment's product adapter. The Paging submitData call suspends while this data generation is
 * active.
 */
package com.norvilio.reg.spid35app.home.ui

import androidx.paging.PagingData
import androidx.paging.map

import com.norvilio.reg.spid35app.domain.model.products.ProductResponse

internal class ProductPagingCollector(
    private val fragment: PlpHomeFragment
) {

    suspend fun collect(pagingData: PagingData<ProductResponse>) {
        val pagingDataProduct = pagingData.map { product ->
            ProductUpdateMapper(fragment).update(product)
        }

        fragment.getProductAdapter().submitData(pagingDataProduct)
    }
}
