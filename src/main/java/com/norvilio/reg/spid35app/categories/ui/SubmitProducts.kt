/*
 * Turns paging off in the view model, then submits the data with each product passed through
 * transformProduct. If there is no adapter, nothing is submitted.
 */
package com.norvilio.reg.spid35app.categories.ui

import androidx.paging.PagingData
import androidx.paging.map
import com.norvilio.reg.spid35app.categories.domain.model.Product

suspend fun submitProducts(
    fragment: ProductListFragment,
    pagingData: PagingData<Product>
) {
    fragment.viewModelOf.setPagingEnabled(false)
    fragment.productAdapter?.submitData(
        pagingData.map { transformProduct(fragment, it) }
    )
}
