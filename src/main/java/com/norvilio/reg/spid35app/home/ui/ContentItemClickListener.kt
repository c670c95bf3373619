/*
 * Handles a tap on one content item of a home body section. It first tracks the banner with the
 * section layout, item title, image URL, section and item positions and redirect data. It then
 * navigates to the item's redirect target.
 */
package com.norvilio.reg.spid35app.home.ui

import com.norvilio.reg.spid35app.home.data.remote.model.home.ContentResponseX
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeBodyResponse
import itemclick.ItemClickListener

class ContentItemClickListener(private val response: HomeBodyResponse, private val fragment: HomeFragment) : ItemClickListener {
            override fun onItemClick(position: Int) {
                response.contents.run {
                    (get(position) as ContentResponseX).run {
                        fragment.onBannerTracked(
                            response.layout,
                            title,
                            url = image.url,
                            fragment.getBodyPosition(response),
                            position,
                            redirectType,
                            target,
                            true
                        )
                        fragment.navigateToRedirect(redirectType, target, sectionTitle = title, tag = orderby)
                    }
                }
            }

        }
