/*
 * Turns user search intents into calls on a SearchProcessor and reports the outcomes as
 * NavigationEffect values in one LiveData. handleIntent is the entry point. It either posts a
 * navigation effect directly or starts a coroutine on Dispatchers.IO. That coroutine sends a
 * SearchAction, stores any returned data in the shared SearchHistoryManager, then posts the
 * matching effect. Because those coroutines run off the main thread, every effect goes through
 * setState, which uses postValue. The class also builds the paged product flow, maps list
 * positions to load delays and starts a debounced flag for analytics logging.
 */
package app.injection.wrappers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.progress.DelayMode
import app.search.SearchHistoryManager
import app.search.action.SearchAction
import app.search.intent.SearchIntent
import app.search.paging.ProductPagingSource
import app.search.processor.SearchProcessor
import app.unauthorized.user.UnauthorizedUserViewModel
import com.norvilio.reg.spid35app.search.domain.model.AutocompleteList
import com.norvilio.reg.spid35app.search.domain.model.PathCategory
import com.norvilio.reg.spid35app.search.domain.model.Product
import com.norvilio.reg.spid35app.search.domain.model.ProductSearchHistory
import com.norvilio.reg.spid35app.search.domain.model.SearchSuggestion
import com.norvilio.reg.spid35app.search.domain.model.SearchSuggestions
import effects.Dismiss
import effects.Exit
import effects.NavigationEffect
import effects.Restart
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import search.state.SearchResult

class SearchViewModel @Inject constructor(
    private val searchProcessor: SearchProcessor
) : ViewModel(), UnauthorizedUserViewModel<SearchResult> {

    /**
     * Single output for all navigation and error effects; the view reads it through observeState.
     */
    val state = MutableLiveData<NavigationEffect>()

    private val intents = Channel<SearchIntent>()
    /**
     * Starts at -1, before any position is picked.
     */
    val selectedIndex = MutableLiveData(-1)
    val loadMode = MutableLiveData(DelayMode.FAST)
    private val category: PathCategory? = PathCategory()
    /**
     * Holds the suggestions and search history that the fetch methods store before posting their
     * effects, so observers read the data from here once notified.
     */
    val analytics = SearchHistoryManager()
    val analyticsReady = MutableLiveData(false)
    private var analyticsJob: Job? = null

    /**
     * On success the suggestions are stored before NavigateCheckout is posted, so the observer
     * finds them ready. Any result other than success or Initial is ignored.
     */
    private fun fetchAutocompleteList(query: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = searchProcessor.process(SearchAction.GetProductAutocompleteAction(query))) {
                is SearchResult.AutocompleteResult.Success -> {
                    analytics.setSuggestions(result.autocompleteList.toSuggestions())
                    setState(NavigationEffect.NavigateCheckout)
                }

                is SearchResult.Initial -> setState(NavigationEffect.NavigateWishlist)
                else -> {}
            }
        }
    }

    /**
     * Sends ClearSearchHistoryAction and, on success, replaces the stored history with the one the
     * processor returns. General errors carry their code into the Error effect, while other errors
     * post Error with no code.
     */
    private fun fetchSearchHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = searchProcessor.process(SearchAction.ClearSearchHistoryAction)) {
                is SearchResult.SearchHistoryResult.Success -> {
                    analytics.productSearchHistory = result.productSearchHistory
                    setState(NavigationEffect.NavigateCart)
                }

                is SearchResult.Initial -> setState(NavigationEffect.NavigateWishlist)

                is SearchResult.SearchHistoryResult.ErrorGeneral -> {
                    setState(NavigationEffect.Error(errorCode = result.error))
                }

                is SearchResult.SearchHistoryResult.Error -> {
                    setState(NavigationEffect.Error())
                }


                else -> {}
            }

        }
    }

    /**
     * Each autocomplete item becomes a suggestion flagged false, in the same order; for example,
     * two items give a SearchSuggestions of two entries. An item with a null name throws here.
     */
    fun AutocompleteList.toSuggestions(): SearchSuggestions {
        return items.mapTo(ArrayList()) {
            SearchSuggestion(
                name = it.name!!,
                suggestion = false
            )
        }.run { SearchSuggestions(this) }
    }

    /**
     * NavigateFinish is posted before the request starts. With postValue, if the result effect is
     * posted before the main thread handles that first value, observers may only see the later
     * one.
     */
    private fun fetchSeller() {
        setState(NavigationEffect.NavigateFinish)
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = searchProcessor.process(SearchAction.GetSearchHistoryAction)) {
                is SearchResult.SellerResult -> {
                    // Status "C001" leads to Restart. Otherwise a non-blank message leads to
                    // Dismiss, and a blank or null one leads to Exit. Any result that is neither
                    // SellerResult nor Initial also leads to Restart.
                    if (result.seller.status == "C001") {
                        setState(Restart)

                    } else if (!result.seller.message.isNullOrBlank()) {
                        setState(Dismiss)

                    } else {
                        setState(Exit)
                    }
                }

                is SearchResult.Initial -> setState(NavigationEffect.NavigateWishlist)
                else -> setState(Restart)
            }

        }
    }

    /**
     * Only errors and Initial post an effect; an Empty result posts nothing.
     */
    private fun putSearchHistory(history: ProductSearchHistory) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result =
                searchProcessor.process(SearchAction.PutProductSearchHistory(history))) {
                is SearchResult.SimpleResult.Empty -> {}
                is SearchResult.SimpleResult.ErrorGeneral -> {
                    setState(NavigationEffect.Error(errorCode = result.error))
                }

                is SearchResult.SimpleResult.Error -> {
                    setState(NavigationEffect.Error())
                }

                is SearchResult.Initial -> setState(NavigationEffect.NavigateWishlist)
                else -> {}
            }

        }
    }

    override suspend fun UnauthorizedUserViewModel<SearchResult>.resetCache(): SearchResult {
        return searchProcessor.process(SearchAction.ObserveSearchHistoryAction)

    }

    override fun UnauthorizedUserViewModel<SearchResult>.clearCachedInfo() {
        setState(NavigationEffect.NavigateLogin)
    }

    fun delayPlpAnalyticsLog() {
        // Restart the countdown so only the latest call enables the analytics log
        analyticsJob?.cancel()

        // viewModelScope runs on the main thread, so setting value directly is allowed here. After
        // 2000 ms without another call the flag becomes true, and nothing in this class sets it
        // back to false.
        analyticsJob = viewModelScope.launch {
            delay(2000)
            analyticsReady.value = true
        }
    }


    fun observeState(): LiveData<NavigationEffect> {
        return state
    }

    /**
     * Pages hold 20 items with at most 200 kept, so about ten pages stay in memory before older
     * ones are dropped. cachedIn keeps loaded pages in viewModelScope, so a new collector, such as
     * after a rotation, reuses them instead of reloading.
     */
    suspend fun createProductPager(): Flow<PagingData<Product>> = Pager(
        config = PagingConfig(
            pageSize = 20,
            maxSize = 200
        )
    ) {
        // The factory runs again on every invalidation, so each refresh gets a fresh
        // ProductPagingSource with the current category.
        ProductPagingSource(
            searchProcessor = searchProcessor,
            pathCategory = getCategory()!!
        )
    }.flow.cachedIn(viewModelScope)

    fun getCategory(): PathCategory? {
        return category
    }

    /**
     * Positions 0 to 9 load fast and 10 onward load delayed: index 9 gives FAST and index 10 gives
     * DELAYED. Negative values, such as the -1 default, also give FAST.
     */
    fun toLoadMode(index: Int): DelayMode {
        return if (index < 10) DelayMode.FAST else DelayMode.DELAYED
    }

    /**
     * Intents not listed fall through to the else branch and are ignored.
     */
    fun handleIntent(userIntent: SearchIntent) {
        when (userIntent) {
            is SearchIntent.LoadInitialIntent -> resetUnauthorizedUserCachedInfo(viewModelScope)
            is SearchIntent.RetryIntent -> fetchSeller()

            is SearchIntent.NavigateProductDetail -> setState(
                NavigationEffect.NavigateProductDetail(
                    userIntent.product
                )
            )

            is SearchIntent.NavigateToSimilarProductsUiIntent -> setState(
                NavigationEffect.NavigateToSimilarProductsUiState(
                    userIntent.product
                )
            )

            is SearchIntent.ClearSearchHistoryIntent -> fetchSearchHistory()
            is SearchIntent.PutProductSearchHistory -> putSearchHistory(userIntent.productSearchHistory)
            is SearchIntent.NavigateBackIntent -> setState(NavigationEffect.NavigateHome)
            is SearchIntent.GetProductAutocompleteList -> fetchAutocompleteList(userIntent.query)
            else -> {}
        }

    }

    /**
     * postValue hands the value to the main thread, so the IO coroutines can call this. Several
     * posts made before that thread runs deliver only the last.
     */
    fun setState(state: NavigationEffect) {
        this.state.postValue(state)
    }

}
