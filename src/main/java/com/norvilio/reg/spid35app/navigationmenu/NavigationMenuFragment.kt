package com.norvilio.reg.spid35app.navigationmenu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.SpidAnalyticsLogger
import app.cart4.CartManager
import app.di15.ComponentProvider
import app.injection3.NavigationMenuComponent
import app.navigationmenu.binding.FragmentNavigationMenuBinding
import app.viewmodel2.ViewModelFactory
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseFragment
import extensions.registerReceiverCompat

/**
 * The tab host: a pager with the five pages of [NavigationMenuAdapter] (home, categories, search,
 * offers, account) driven by the bottom bar, for a signed-in user and for a guest alike.
 */
class NavigationMenuFragment : BaseFragment() {

    @JvmField
    var viewModelFactory: ViewModelFactory? = null

    @JvmField
    var helper: SpidAnalyticsLogger? = null

    @JvmField
    var navigator: CartManager? = null

    private var binding: FragmentNavigationMenuBinding? = null

    private var adapter: NavigationMenuAdapter? = null

    /** Tab changes the pages ask for through [BaseFragment.navigateTo] and navigation broadcasts. */
    private val navigationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showTab(intent)
        }
    }

    override fun onAttach(context: Context) {
        NavigationMenuComponent.builder()
            .create((context.applicationContext as ComponentProvider).getComponent())
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentNavigationMenuBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val adapter = NavigationMenuAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        this.adapter = adapter
        binding.viewPager.adapter = adapter
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = 1

        binding.bottomNav.menu.clear()
        binding.bottomNav.inflateMenu(R.menu.navigation_menu_tabs)
        binding.bottomNav.setOnItemSelectedListener { item ->
            val page = TABS.indexOf(item.itemId)
            if (page == CATEGORIES_PAGE) helper?.logAisleMenuOpen()
            if (page >= 0) binding.viewPager.setCurrentItem(page, false)
            page >= 0
        }

        // A guest (no stored session) comes here only with an address of their own (the welcome's
        // guest button, the address screens) and stays, as a signed-in user does.
        navigator?.initializeCart()
        requireContext().registerReceiverCompat(navigationReceiver, IntentFilter(ACTION_NAVIGATION))
    }

    /**
     * Hands the search page the extras it reads when it is created, then selects the asked tab.
     */
    private fun showTab(intent: Intent) {
        val page = intent.getIntExtra(EXTRA_NAVIGATION_DESTINATION, -1)
        if (page !in TABS.indices) return
        adapter?.apply {
            if (intent.hasExtra("fromHome")) fromHome = intent.getBooleanExtra("fromHome", false)
            if (intent.hasExtra("searchText")) searchText = intent.getStringExtra("searchText")
            if (intent.hasExtra("orderBy")) orderBy = intent.getStringExtra("orderBy")
            if (intent.hasExtra("internetConnection")) internetConnection = intent.getBooleanExtra("internetConnection", false)
            if (intent.hasExtra("isFromBanner")) isFromBanner = intent.getBooleanExtra("isFromBanner", false)
            if (intent.hasExtra("isFromOffers")) isFromOffers = intent.getBooleanExtra("isFromOffers", false)
        }
        binding?.bottomNav?.selectedItemId = TABS[page]
    }

    /**
     * Forgets the search a page asked for, so the search tab opens empty next time.
     */
    fun clearSearch() {
        adapter?.apply {
            searchText = null
            isFromOffers = null
            fromHome = false
        }
    }

    override fun onDestroyView() {
        requireContext().unregisterReceiver(navigationReceiver)
        binding?.viewPager?.adapter = null
        binding = null
        adapter = null
        super.onDestroyView()
    }

    private companion object {
        const val CATEGORIES_PAGE = 1
        val TABS = listOf(R.id.tab_home, R.id.tab_categories, R.id.tab_search, R.id.tab_offers, R.id.tab_account)
    }
}
