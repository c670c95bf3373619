/*
 * Contract a product list uses to report selection, long press and filter changes, with the filter
 * given as a ProductAction.
 */
package app.search.ui

import app.search.ProductAction
import com.norvilio.reg.spid35app.search.domain.model.Product

interface ProductClickListener {
    fun onProductSelected(product: Product)

    fun onProductLongPressed(product: Product)

    fun onProductFilterChanged(filterName: ProductAction)
}
