package app.search

import com.norvilio.reg.spid35app.search.domain.model.Product

/**
 * A tap on a product's add or remove button in the search results grid.
 */
sealed class ProductAction {
    abstract val product: Product

    data class Add(override val product: Product) : ProductAction()

    data class Remove(override val product: Product) : ProductAction()
}
