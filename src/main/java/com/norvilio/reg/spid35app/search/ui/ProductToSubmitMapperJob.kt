/*
 * Runs for each product as it is mapped into the adapter. It fires two tracking calls and marks
 * the product for analytics. It then builds the product's view state with ProductViewUpdater from
 * the saved position and the pending search and cart lookups, all keyed by itemId.
 */
package com.norvilio.reg.spid35app.search.ui

import com.norvilio.reg.spid35app.search.domain.model.Product
import app.search.ProductViewUpdater

internal fun SearchFragment.productToSubmitMapperJob(product: Product): Product {
                    trackSearchResult(true)
                    trackSearchOnFirstView()
                    product.shouldNotifyAnalytics = true

                    val savedPos = positionOf(product.itemId)
                    val hasPendingSearch = pendingSearchItems?.containsKey(product.itemId) == true
                    // A null map or a missing entry gives -1 as the quantity, and a null
                    // pendingSearchItems gives false.
                    val pendingQty = pendingCartItems?.get(product.itemId)?.quantity ?: -1

                    return ProductViewUpdater.prepareForView(
                        product = product,
                        atcId = savedPos,
                        searchSecondState = hasPendingSearch,
                        quantity = pendingQty,
                        shouldShowLowStockMessage = true
                                && !commonCart.isCheckoutEnabled
                    )
                }
