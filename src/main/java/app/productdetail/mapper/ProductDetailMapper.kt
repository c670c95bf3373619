/*
 * Converts SKU response models into the product-detail domain models with extension functions. The
 * SkuResponse mapper reads the first product and hands its item list to toItems. toItems converts
 * each Item2 separately, and each item's two price objects go through the matching toPrices
 * overload.
 */
package app.productdetail.mapper

import app.cart.buildCategoryPath
import app.data.model.Item2
import app.data.model.Prices2
import app.data.model.SkuResponse
import app.data.model.UnitPrices
import com.norvilio.reg.spid35app.productdetail.domain.model.productdetail.Item
import com.norvilio.reg.spid35app.productdetail.domain.model.productdetail.Prices
import com.norvilio.reg.spid35app.productdetail.domain.model.productdetail.ProductDetail
import java.util.ArrayList

fun SkuResponse.toProductDetail(): ProductDetail{
    // Only products[0] is read: an empty list throws IndexOutOfBoundsException, and any further
    // products are ignored.
    val product = products[0]

    // Positional arguments must follow ProductDetail's constructor order. The unit fields come
    // from the first skuData entry and the first item. With no skuData, or an empty list, the
    // result is an empty string. With no items, itemsMeasurementUnit and itemsUnitMultiplier are
    // null.
    return ProductDetail(
        product.name,
        product.id,
        product.description,
        product.titleTag,
        product.brand,
        product.categoryId,
        product.linkText,
        product.properties,
        product.metaTagDescription,
        buildCategoryPath(product.categoryTree),
        product.categoryTree.id,
        product.categoryTree.getSecondLevelCategoryId(),
        items = toItems(product.items),
        pricePerMeasurementUnit = product.pricePerMeasurementUnit,
        badges = product.badges,
        cartLimit = product.cartLimit,
        skuDataMeasurementUnitUn = product.properties.skuData?.firstOrNull()?.measurementUnitUn ?: "",
        itemsMeasurementUnit = product.items.firstOrNull()?.measurementUnit,
        itemsUnitMultiplier = product.items.firstOrNull()?.unitMultiplier,
        calculatedPromotions = product.calculatedPromotions
    )
}

fun Item2.toProductDetail(): Item{
    return Item(
        name,
        itemId,
        complementName,
        ean,
        unitMultiplier,
        measurementUnit,
        images,
        referenceId,
        availableQuantity,
        unitPrices.toPrices(),
        prices.toPrices()
    )
}

private fun toItems(products: List<Item2>) : ArrayList<Item>{
    // Keeps the input order; an empty input gives an empty list.
    val productDetails = ArrayList<Item>(0)

    for (product: Item2 in products){
        productDetails.add(product.toProductDetail())
    }

    return productDetails
}

fun Prices2.toPrices() = Prices(
    price,
    listPrice,
    priceWithoutDiscount
)
/**
 * UnitPrices and Prices2 map the same three fields into Prices, and Item keeps the two results
 * apart as separate arguments.
 */
fun UnitPrices.toPrices() = Prices(
    price,
    listPrice,
    priceWithoutDiscount
)
