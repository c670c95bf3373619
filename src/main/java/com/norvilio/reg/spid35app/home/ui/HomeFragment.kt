package com.norvilio.reg.spid35app.home.ui

import android.text.Spannable
import android.text.Spanned

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.q1
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import app.order.span.OrderStateView
import app.order.span.toAnnotatedString

import carousel.CarouselItem

import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.home.data.remote.model.home.HomeHeaderResponse
import com.norvilio.reg.spid35app.style.uicomponent.compose.HeaderHomeData

import connectivity.ConnectivityChecker

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.delay

import loading.showChildLoading
import loading.showLoading

@AndroidEntryPoint
class HomeFragment : Fragment() {

    /**
     * Created on first use, so the dialog is built only once it is needed.
     */
    val dialog by lazy {
        setupLoadingDialog()
    }

    fun showNoInternetDialog() {
        postDeferred { dialog.showChildLoading(childFragmentManager) }
    }

    fun showOfflineState() {
        postDeferred { dialog.showLoading() }
    }

    // Waits before checking the connection again; reloads the home once it is back
    suspend fun recheckNoInternet() {
        delay(2000)
        // requireContext throws if the fragment was detached during the delay.
        if (ConnectivityChecker.isConnected(requireContext())) {
            postDeferred { dialog.showLoading() }
            bannerAdapter?.reload()
            refreshHome()
            refreshHomeHeader()
        } else {
            postDeferred { dialog.showLoading() }
        }
    }


    fun observeState(state: MutableState<HeaderHomeData>) {
        setProductFormListener(HomeFormListener(this, state))
        setupObservers()
        setupListeners()
        setupViews()
    }

    /**
     * Each callback updates the fragment's shared headerHomeData in place and then publishes a
     * copy of it to the state.
     */
    private class HomeFormListener(
        private val fragment: HomeFragment,
        private val state: MutableState<HeaderHomeData>
    ) : OrderStateView {

        override fun setText(spanned: Spanned) {
            // The spanned text must also be a Spannable, or this cast throws.
            fragment.headerHomeData.labelSpann = (spanned as Spannable).toAnnotatedString(q1.b.a())
            // Publishing a copy rather than the mutated object keeps the new value distinct from
            // the previous one, so an equality check against it can see the change.
            state.value = fragment.headerHomeData.copy()
            fragment.setCartVisible(false)
        }

        override fun setAddress(address: Address, iconResId: Int) {
            fragment.headerHomeData.address = address
            fragment.headerHomeData.addressIcon = iconResId
            state.value = fragment.headerHomeData.copy()
        }

        override fun setLoading(isLoading: Boolean) {
            fragment.headerHomeData.labelVisible = isLoading
            state.value = fragment.headerHomeData.copy()
        }

        override fun showError(errorMessage: String) {
            fragment.headerHomeData.errorTooltipMessage = errorMessage
            state.value = fragment.headerHomeData.copy()
        }

        override fun onDismiss(onClick: () -> Unit) {
            fragment.headerHomeData.addressOnClickCallback = onClick
            state.value = fragment.headerHomeData.copy()
        }

        override fun setVisible(isVisible: Boolean) {
            fragment.headerHomeData.errorVisible = isVisible
            state.value = fragment.headerHomeData.copy()
        }

    }


    private var isUserLoggedIn : Boolean = false

    private val balancerErrorCallback : (String) -> Unit = ::actionIconBalancerError

    /**
     * Refreshes every registered cart listener, and does nothing if there are none.
     */
    private val releaseAllCallback: () -> Unit = {
        cartListeners.forEach{
            it.refresh()
        }
    }

    private fun bindCarouselScrollListeners(bannerShowcaseView: BannerShowcaseView, response: HomeHeaderResponse) {
        bannerAdapter?.addAll(response.carousel)
        (response.carousel.find { it.positionNumber == 1})?.takeIf { you -> you.pending }?.let { consumedYou ->
            loadCarouselItem(response.layout, consumedYou.contentId, consumedYou.link, carouselTarget(response.layout, response.title, response.positionFromResponse), 0)
            // Clearing the flag stops onPageSelected from loading this item a second time.
            consumedYou.pending = false
        }

        bannerShowcaseView.setReleaseAllListener(releaseAllCallback)
        bannerShowcaseView.registerOnPageChangeCallback(
            carouselPageChangeListener(response.carousel, this, response)
        )

        bannerShowcaseView.registerBalancerError(balancerErrorCallback)

        bannerShowcaseView.onPageTimeout {
            bannerShowcaseView.showScanner()
        }


        bannerShowcaseView.setCarouselClickedListener {
            // The login flag is read at click time, not when the listener is registered.
            if (isUserLoggedIn) {
                bannerShowcaseView.prepareScanner()
            }
        }

    }


    private fun loadCarouselItem(
        layout: String?,
        contentId: String,
        link: String,
        carouselTarget: String,
        i: Int
    ) {

    }

    private fun carouselTarget(
        layout: String?,
        title: String,
        positionFromResponse: (String) -> Unit
    ): String {
        return ""
    }

    private fun carouselPageChangeListener(carousel: List<CarouselItem>, fragment: HomeFragment, response: HomeHeaderResponse): ViewPager.OnPageChangeListener {
        return object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                // Position must be a valid index into carousel, or this throws.
                if (carousel[position].pending) {
                    // Cleared before loading, so each item loads at most once however often its
                    // page is selected.
                    carousel[position].pending = false
                    fragment.loadCarouselItem(response.layout, carousel[position].contentId, carousel[position].link,
                            fragment.carouselTarget(response.layout, response.title, response.positionFromResponse), position)
                }
            }
        }
    }

}
