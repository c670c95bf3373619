/*
 * Tracks the latest visible position of a collection showcase by keeping the CollectionResponse
 * itself as the view's tag, so the first report and later reports take different paths. A tag of
 * any other type makes a report do nothing.
 */
package com.norvilio.reg.spid35app.home.ui

import animation.ShowcaseView
import com.norvilio.reg.spid35app.domain.model.products.CollectionResponse
import com.norvilio.reg.spid35app.domain.model.products.ProductResponse
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeBodyResponse

class CollectionPositionHandler(private val showcase: ShowcaseView, private val response: CollectionResponse, private val fragment: HomeFragment, private val response1: HomeBodyResponse) : (Int) -> Unit {
                    override fun invoke(position: Int) {
                        // A position of -1 means there is nothing to record, so it is ignored.
                        if (position != -1) {
                            // The first report stores the collection on the view; later ones only update its last visible position.
                            if (showcase.tag == null) {
                                // With layout "recommended_for_you" and title "Deals", the list
                                // title becomes "Personalize: Deals"; any other layout gives just
                                // "Deals".
                                response.itemListTitle =
                                    (if (response1.layout == "recommended_for_you") "Personalize: " else "") + response1.title
                                response.lastVisiblePosition = position
                                response.products?.forEach { product: ProductResponse -> product.shouldNotifyAnalytics = true }
                                showcase.tag = response
                            } else if (showcase.tag is CollectionResponse) {
                                (showcase.tag as CollectionResponse).lastVisiblePosition = position
                                // The header-click handler runs only on later reports, never on
                                // the first one.
                                fragment.onHeaderClick(showcase)
                            }
                        }
                    }
                }
