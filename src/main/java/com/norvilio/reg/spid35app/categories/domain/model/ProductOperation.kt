package com.norvilio.reg.spid35app.categories.domain.model

/**
 * A tap on a product's add or remove button in the category's product grid.
 */
sealed class ProductOperation {
    abstract val product: Product

    data class Add(override val product: Product) : ProductOperation()

    data class Remove(override val product: Product) : ProductOperation()
}
