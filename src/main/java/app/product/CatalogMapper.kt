/*
 * Converts remote catalog responses into domain models, nesting from the outside in: a products
 * page holds products, each product holds items, and each item holds up to two price objects. Each
 * level calls the mapper of the level below it, and a null nested response stays null. The product
 * mapper also derives fields: the category path, the first and second level category ids, and
 * fallback values for the unit fields.
 */
package app.product

import app.cart.buildCategoryPath
import com.norvilio.reg.spid35app.categories.data.remote.model.ItemResponse
import com.norvilio.reg.spid35app.categories.data.remote.model.PricesResponse
import com.norvilio.reg.spid35app.categories.data.remote.model.ProductResponse
import com.norvilio.reg.spid35app.categories.data.remote.model.ProductsResponse
import com.norvilio.reg.spid35app.categories.domain.model.Item
import com.norvilio.reg.spid35app.categories.domain.model.Prices
import com.norvilio.reg.spid35app.categories.domain.model.Product
import com.norvilio.reg.spid35app.categories.domain.model.Products

/**
 * Maps into a new list that starts with capacity 0, so an empty input gives an empty list.
 */
fun ArrayList<ItemResponse>.toItems(): ArrayList<Item> {
    return mapTo(ArrayList<Item>(0)) { it.toItem() }

}

fun ArrayList<ProductResponse>.toProducts(): ArrayList<Product> {
    return mapTo(ArrayList<Product>(0)) { it.toProduct() }

}

/**
 * The arguments are positional, so their order must match the parameter order of the Item
 * constructor.
 */
fun ItemResponse.toItem(): Item {
    return Item(
        name,
        id,
        complementName,
        ean,
        unitMultiplier,
        measurementUnit,
        images,
        referenceId,
        availableQuantity,
        unitPrices?.toPrices(),
        prices?.toPrices()
    )
}

fun PricesResponse.toPrices(): Prices {
    return Prices(
        price,
        listPrice,
        priceWithoutDiscount
    )
}

/**
 * A null pricePerMeasurementUnit becomes 0F. Unit fields come from the first item: an empty or
 * null items list gives a multiplier of 1.0 and an empty measurement unit.
 */
fun ProductResponse.toProduct():Product{

    return Product(
        name = name,
        id = id,
        description = description,
        titleTag = titleTag,
        brand = brand,
        categoryId = categoryId,
        linkText = linkText,
        properties = properties,
        metaTagDescription = metaTagDescription,
        categoryTree = buildCategoryPath(categoryTree),
        firstLevelCategoryId = categoryTree?.id,
        secondLevelCategoryId = categoryTree?.getSecondLevelCategoryId(),

        items = items?.toItems(),
        pricePerMeasurementUnit = pricePerMeasurementUnit ?: 0F,
        cartLimit = cartLimit,
        badges = badges,
        itemsUnitMultiplier = items?.firstOrNull()?.unitMultiplier ?: 1.0,
        itemsMeasurementUnit = items?.firstOrNull()?.measurementUnit.orEmpty(),
        skuDataMeasurementUnitUn = properties?.skuData?.firstOrNull()?.measurementUnitUn.orEmpty(),
        displayPpumUnit = displayPpumUnit,
        calculatedPromotions = calculatedPromotions,
        productCategories = productCategories,
    )
}

/**
 * Null products stay null here; they are not replaced with an empty list.
 */
fun ProductsResponse.toProductsPage(): Products {
    return Products(
        status = status,
        message = message,
        errKey = errKey,
        products = products?.toProducts(),
        pages = pages,
        page = page,
        pageSize = pageSize,
        recordsFiltered = this.recordsFiltered
    )
}
