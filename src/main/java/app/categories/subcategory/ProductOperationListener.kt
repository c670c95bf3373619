/*
 * Declares callbacks for a product being added or removed and for a product operation.
 */
package app.categories.subcategory

import com.norvilio.reg.spid35app.categories.domain.model.Product
import com.norvilio.reg.spid35app.categories.domain.model.ProductOperation

interface ProductOperationListener {
    fun onProductAdded(product: Product)
    fun onProductRemoved(product: Product)
    fun onProductOperation(productOperation: ProductOperation)
}
