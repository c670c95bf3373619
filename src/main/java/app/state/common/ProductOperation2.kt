package app.state.common

import com.norvilio.reg.spid35app.domain.model.products.ProductResponse

/**
 * A tap on a product's add or remove button in a collection's product grid.
 */
sealed class ProductOperation2 {
    abstract val product: ProductResponse

    data class AddOperation(override val product: ProductResponse) : ProductOperation2()

    data class RemoveOperation(override val product: ProductResponse) : ProductOperation2()
}
