/*
 * Extension helpers that total a cart's item quantities and map a catalog product to the model
 * used when adding it to the cart.
 */
package app.cart4

import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.ProductAddedModel
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

/**
 * A null items list gives -1, while an empty list sums to 0, so callers can tell the two apart.
 */
fun CartModel.totalQuantity(): Int = this.items?.sumOf { it.quantity } ?: -1

/**
 * The first five arguments are positional, so they must follow the constructor's parameter order;
 * the rest are named.
 */
fun ProductModel.toProductAdded(): ProductAddedModel =
    ProductAddedModel(
        itemId,
        name,
        imageUrl,
        price,
        listPrice,
        calculatedPromotions = calculatedPromotions,
        productCategories = productCategories,
        brand = brand,
        categoryTree = categoryTree,
        itemQuantity = itemQuantity
    )
