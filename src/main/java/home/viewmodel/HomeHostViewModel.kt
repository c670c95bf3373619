package home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import seller.Store

/**
 * The state the home shares with the navigation menu that hosts it: whether a banner or deep-link
 * redirect is running, whether the search was opened from a banner, and the store picked.
 */
class HomeHostViewModel : ViewModel() {
    private val redirecting = MutableLiveData(false)
    val isRedirecting: LiveData<Boolean> = redirecting

    var isSearchFromBanner: Boolean = false
        private set

    var selectedStore: Store? = null

    fun setRedirecting(value: Boolean) {
        redirecting.value = value
    }

    fun setSearchFromBanner(value: Boolean) {
        isSearchFromBanner = value
    }
}
