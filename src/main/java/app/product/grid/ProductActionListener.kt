/*
 * Callbacks for adding or removing a product and for selecting an item with its operation.
 */
package app.product.grid

import com.norvilio.reg.spid35app.domain.model.products.ProductResponse
import app.state.common.ProductOperation2

interface ProductActionListener {

    fun onProductAdded(product: ProductResponse)

    fun onProductRemoved(product: ProductResponse)

    fun onItemSelected(productOperation: ProductOperation2)

}
