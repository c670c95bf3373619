/*
 * Callable action, posted by ProductListUpdateAction when the similar layout has items, that makes
 * the similar-products subtitle string the single entry of the header subtitle adapter.
 */
package com.norvilio.reg.spid35app.home.ui

import com.norvilio.reg.spid35app.style.uicomponent.headerSubtitleAdapter.HeaderSubtitleAdapter
import app.resources2.StringResources

internal class SimilarProductsSubtitleAction(
    private val fragment: PlpHomeFragment
) : () -> Unit {

    fun runAction() {
        val adapter: HeaderSubtitleAdapter? = fragment.getSubtitleAdapter()

        // Without a subtitle adapter, nothing is submitted and nothing is shown.
        if (adapter != null) {
            val headerTitle = fragment.getString(StringResources.plp_home_similar_products_subtitle)
            adapter.submitList(listOf(headerTitle))
        }
    }

    override fun invoke() {
        runAction()
    }
}
