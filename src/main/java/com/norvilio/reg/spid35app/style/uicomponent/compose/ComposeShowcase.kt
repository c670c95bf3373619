/*
 * Renders a titled horizontal row of product cards and reports to analytics the products that
 * become at least half visible. The row's scroll state feeds a derived list of visible products,
 * looked up by index in an observable copy of the input. Each time that list changes, an effect
 * collects still-flagged products, clears their flag and logs the batch as one item-list view.
 */
package com.norvilio.reg.spid35app.style.uicomponent.compose

import analytics.SpidAnalyticsLogger as AnalyticsLogger
import analytics2.ProductAnalytics
import app.resources2.DimenResIds
import app.validation.PriceFormatter
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel

/**
 * Un escaparate es una lista horizontal de productos
 * el único truco de este componente es el tracker de la visibilidad
 * para enviar datos de interacción a analytics
 */

@Composable
fun ComposeShowcase(
    title: String,
    items: List<ProductModel>?,
    priceFormatter: PriceFormatter,
    itemWidth: Float,
    showUnitPrice: Boolean,
    onAddItem: (item: ProductModel) -> Unit,
    onDeleteItem: (item: ProductModel) -> Unit,
    onSimilarProductsClicked: (item: ProductModel) -> Unit,
    analyticsItemListName: String,
    analyticsLogger: AnalyticsLogger
) {
    // Scratch buffer for one effect run: filled with newly seen products, sent, then cleared.
    val mutableItems = rememberSaveable { mutableStateOf(ArrayList<ProductModel>()) }
    // Copia observable de los productos recibidos; se rehace cuando cambian
    val stateItems = remember(items) { items?.toMutableStateList() }
    // Shared with the LazyRow below; its layout info drives the visibility check.
    val listState = rememberLazyListState()
    // Keeps items at least 50% visible and drops indices past the end of stateItems, e.g. index 5
    // with 5 stateItems; with null stateItems every index is dropped.
    val visibleItems = remember (listState, stateItems){ derivedStateOf { listState.filterVisibleItems(50f)
        .filter{ (stateItems?.size?:0) >= it.index + 1}
        .map{ stateItems?.get(it.index) } } }

    Column {
        VerticalDivider(thickness = dimensionResource(DimenResIds.margin_24))
        Text(
            text = title,
            style = h2(),
            modifier = Modifier.padding(dimensionResource(DimenResIds.margin_16), 0.dp))

        VerticalDivider(thickness = dimensionResource(DimenResIds.margin_14))
        LazyRow(state = listState) {
            // A null list renders an empty row; itemId is the key, and LazyRow keys must be
            // unique.
            items?.let {
                // Outer cards get margin_16 on their outside edge and margin_4 elsewhere, so a
                // middle card has margin_4 on both sides.
                itemsIndexed (
                    items = items,
                    key = { _, product -> product.itemId }
                ) { index, item ->
                    ProductListItem(
                        product = item,
                        priceFilter = priceFormatter,
                        width = itemWidth,
                        showUnitPrice = showUnitPrice,
                        modifier = Modifier.padding(
                            start = dimensionResource(if (index == 0) DimenResIds.margin_16 else DimenResIds.margin_4),
                            end = dimensionResource(if(index == it.size - 1) DimenResIds.margin_16 else DimenResIds.margin_4)
                        ),
                        onClick = { onAddItem(item) },
                        onClickDelete = { onDeleteItem(item) },
                        onClickCompare = { onSimilarProductsClicked(item) })
                }
            }
        }
    }

    /*******************************************
    ** trackear los eventos de exposición ***
     ********************************************/
    LaunchedEffect(key1 = visibleItems.value) {
        // Reruns whenever the visible products change; only a flag of exactly true counts, and
        // clearing it on the product makes later runs skip it.
        visibleItems.value.forEach {
            it?.let { item ->
                if (item.shouldNotifyAnalytics == true) {
                    mutableItems.value.add(item)
                    item.shouldNotifyAnalytics = false
                }
            }
        }
        if (mutableItems.value.size > 0) {
            mutableItems.value.let { trackAnalytics(it, analyticsItemListName, analyticsLogger) }
        }
        // Emptied so the next run starts with nothing pending.
        mutableItems.value.clear()
    }
}

/**
 * Extension LazyListState para saber si un elemento es visible
 */
fun LazyListState.visibleFraction(item: LazyListItemInfo): Float {
    // Pixels of the item hidden before the viewport start, zero when its leading edge is inside.
    val above = maxOf(0, layoutInfo.viewportStartOffset - item.offset)
    val below = maxOf(0, item.offset + item.size - layoutInfo.viewportEndOffset)
    // Visible percentage, floored at zero: a 200px item at offset -50 in a 0..1000 viewport gives
    // 100 - 50*100/200 = 75.
    return maxOf(0f, 100f - ((above + below) * 100f / item.size))
}

/**
 * Extension LazyListState para filtrar los elementos visibles
 */
fun LazyListState.filterVisibleItems(percent: Float) = layoutInfo.visibleItemsInfo.filter { visibleFraction(it) >= percent }

/**
 * Rastrear eventos de analytics
 */
private fun trackAnalytics(productModels: List<ProductModel>, analyticsItemListName: String, analyticsLogger: AnalyticsLogger) {
    // Position is the index within this batch, not the row: products seen at row indices 3 and 4
    // are sent as 0 and 1.
    val listProducts = ArrayList<ProductAnalytics>()
    // Promotion text is the first calculated promotion's text, or empty when there is none.
    productModels.forEachIndexed { position, product ->
        listProducts.add(
            ProductAnalytics(
                product.itemId,
                product.name,
                product.categoryTree,
                "",
                product.brand,
                product.price,
                "",
                "",
                analyticsItemListName,
                1L,
                position,
                if(product.calculatedPromotions.isNullOrEmpty()) "" else product.calculatedPromotions?.firstOrNull()?.text ?: ""
            )
        )
    }

    // No logger call when the batch is empty.
    if (listProducts.isNotEmpty()) {
        analyticsLogger.logViewItemList(listProducts, analyticsItemListName)
    }
}
