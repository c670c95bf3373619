/*
 * Builds the five tabs of the navigation menu pager, each as a nav host configuration with its own
 * layout and container id. Callers set the public fields before a page is created, and the home
 * and search pages copy them into argument bundles. Positions map as 0 home, 1 categories, 2
 * search, 3 offers, and 4 or any other position to account.
 */
package com.norvilio.reg.spid35app.navigationmenu

import account.AccountLayoutIds
import account.AccountViewIds
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.categories2.CategoryLayoutIds
import app.categories2.CategoryViewIds
import com.norvilio.reg.spid35app.androidutils.navigation.NavHostConfig
import com.norvilio.reg.spid35app.androidutils.navigation.NavigationPagerAdapter
import offers.OffersLayoutIds
import offers.OffersViewIds
import app.search.res.SearchIdResources
import app.search.res.SearchLayoutResources

class NavigationMenuAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : NavigationPagerAdapter(fragmentManager, lifecycle) {

    /**
     * Read only by the search page, which always gets this flag.
     */
    var fromHome: Boolean = false
    var searchText: String? = null
    var orderBy: String? = null
    /**
     * Read only by the home page, where null is passed as false.
     */
    var internetConnection: Boolean? = null
    var isFromBanner: Boolean? = null
    var isFromOffers: Boolean? = null

    /**
     * Fixed at five, so the else branch below serves position 4, the account page.
     */
    override fun getItemCount(): Int = 5

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                // These arguments are handed to the home nav host.
                val args = Bundle()
                // A null connection state becomes false, so this key is always present.
                args.putBoolean("internetConnection", internetConnection ?: false)
                NavHostConfig.createWithArgs(
                    layoutArg = LayoutIds.fragment_navhost_home,
                    fragmentContainerId = ViewIds.nested_nav_host_fragment_home,
                    fragmentArgs = args
                )
            }
            1 -> createCategoriesDestination()
            2 -> createSearchDestination()
            3 -> createOffersDestination()
            else -> {
                NavHostConfig.create(
                    layoutArg = AccountLayoutIds.fragment_account_navhost,
                    fragmentContainerId = AccountViewIds.account_nav_host
                )
            }
        }
    }

    private fun createSearchDestination(): NavHostConfig {
        val args = Bundle().apply {
            // Unlike fromHome, the nullable values below are put only when non-null, so a missing
            // key means the field was unset.
            putBoolean("fromHome", fromHome)
            searchText?.let { putString("searchText", it) }
            orderBy?.let { putString("orderBy", it) }
            isFromBanner?.let { putBoolean("isFromBanner", it) }
            isFromOffers?.let { putBoolean("isFromOffers", it) }
        }

        // These two are cleared once packed, so a later call omits both keys unless they are set
        // again, while fromHome, orderBy and isFromBanner persist and repeat.
        searchText = null
        isFromOffers = null

        return NavHostConfig.createWithArgs(
            layoutArg = SearchLayoutResources.fragment_search_navhost,
            fragmentContainerId = SearchIdResources.search_nav_host,
            fragmentArgs = args
        )
    }

    private fun createCategoriesDestination(): NavHostConfig {
        return NavHostConfig.create(
            layoutArg = CategoryLayoutIds.fragment_categories_navhost,
            fragmentContainerId = CategoryViewIds.categories_nav_host
        )
    }

    private fun createOffersDestination(): NavHostConfig {
        return NavHostConfig.create(
            layoutArg = OffersLayoutIds.fragment_offers_navhost,
            fragmentContainerId = OffersViewIds.offers_nav_host
        )
    }
}
