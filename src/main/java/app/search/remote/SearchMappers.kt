/*
 * Maps the Gson search responses to domain models: ProductsResponse to Products, each
 * ProductResponse to Product, each ItemResponse2 to Item and each PricesResponse2 to Prices.
 * AutocompleteListResponse is mapped on its own. The list helpers build new ArrayLists in input
 * order, so an empty input gives an empty list. Nulls mostly pass straight through; only
 * autocomplete fields are replaced with empty strings.
 */
package app.search.remote

import app.cart.buildCategoryPath
import com.norvilio.reg.spid35app.search.domain.model.AutocompleteList
import com.norvilio.reg.spid35app.search.domain.model.AutocompleteProduct
import com.norvilio.reg.spid35app.search.domain.model.Item
import com.norvilio.reg.spid35app.search.domain.model.Prices
import com.norvilio.reg.spid35app.search.domain.model.Product
import com.norvilio.reg.spid35app.search.domain.model.Products

/**
 * Produces exactly one Item per element, in the same order.
 */
fun ArrayList<ItemResponse2>.toItemList(): ArrayList<Item>{
    val response = arrayListOf<Item>()

    for(item in this){
        response.add(item.toItem())
    }

    return response
}

fun ArrayList<ProductResponse>.toProductList(): ArrayList<Product>{
    val response = arrayListOf<Product>()

    for(item in this){
        response.add(item.toProduct())
    }

    return response
}

fun AutocompleteListResponse.toAutocompleteList(): AutocompleteList{
    val list = arrayListOf<AutocompleteProduct>()
    // status, message and errKey are dropped here. A null name, slug or productId becomes "".
    for(item in items){
        list.add(AutocompleteProduct(item.name.orEmpty(), item.slug.orEmpty(), item.productId.orEmpty()))
    }

    return AutocompleteList(list)

}

fun ItemResponse2.toItem(): Item{
    // Arguments are positional, and Item takes name before itemId (the reverse of the response
    // order), so this list must follow Item's constructor. Null unitPrices or prices stay null.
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
        unitPrices?.toPrices(),
        prices?.toPrices()
    )
}

fun PricesResponse2.toPrices(): Prices{
    return Prices(
        price,
        listPrice,
        priceWithoutDiscount
    )
}

fun ProductResponse.toProduct(): Product{
    // categoryTree feeds three fields: the path from buildCategoryPath, its id as the first-level
    // id, and getSecondLevelCategoryId() as the second-level id. Both ids are null when
    // categoryTree is null. itemsMeasurementUnit and itemsUnitMultiplier come only from the first
    // item, and skuDataMeasurementUnitUn only from the first skuData entry; a null or empty list
    // gives null.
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
        items = items?.toItemList(),
        pricePerMeasurementUnit = pricePerMeasurementUnit,
        cartLimit = cartLimit,
        badges = badges,
        skuDataMeasurementUnitUn = properties?.skuData?.firstOrNull()?.measurementUnitUn,
        itemsMeasurementUnit = items?.firstOrNull()?.measurementUnit,
        itemsUnitMultiplier = items?.firstOrNull()?.unitMultiplier,
        displayPpumUnit = displayPpumUnit,
        productCategories = productCategories,
        calculatedPromotions = calculatedPromotions,
    )
}

fun ProductsResponse.toProducts(): Products{
    // Fields are passed positionally. A null products list stays null instead of becoming an empty
    // list.
    return Products(
        status,
        message,
        errKey,
        products?.toProductList(),
        pages,
        page,
        pageSize,
        recordsFiltered
    )
}
