/*
 * Holds product-list screen state: each handled user intent becomes a ProductUiState posted to
 * stateLiveData, which the view reads through state. loadProductPagingFlow builds a Pager whose
 * ProductPagingSource reads selectedCategory each time the factory runs, and caches the paged flow
 * in viewModelScope. The class also tracks cart quantity, a load delay mode chosen by list
 * position, and a two-second debounce that sets analyticsLogReady. As an UnauthorizedUserViewModel
 * it supplies resetCache, which reloads through productListProcessor, and clearCachedInfo, which
 * posts ProductReset.
 */
package home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import sorting2.model.AnalyticsData
import app.di.providers2.ProductListProcessor
import app.home.paging.ProductPagingSource
import app.progress.DelayMode
import app.result3.ProductsResult
import app.unauthorized.user.UnauthorizedUserViewModel
import app.ui.state2.ProductUiState
import com.norvilio.reg.spid35app.domain.model.products.PathCategory
import com.norvilio.reg.spid35app.domain.model.products.ProductResponse
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ui.intent3.CollectionIntent

class PlpHomeViewModel @Inject constructor(
    private val productListProcessor: ProductListProcessor
) : ViewModel(), UnauthorizedUserViewModel<ProductsResult> {

    val stateLiveData = MutableLiveData<ProductUiState>()

    private val userIntentChannel = Channel<CollectionIntent>()

    /**
     * Starts as a default PathCategory and can only be set inside the class. The paging factory
     * dereferences it with !!, so it must be non-null whenever a source is created.
     */
    var selectedCategory: PathCategory? = PathCategory()
        private set

    val cartQuantity = MutableLiveData(-1)
    val loadMode = MutableLiveData(DelayMode.FAST)

    var orderBy: AnalyticsData? = null

    private var delayLogJob: Job? = null

    val analyticsLogReady = MutableLiveData(false)

    /**
     * Cancelling the pending job restarts the two-second window: calls at 0 s and 1.5 s set the
     * flag at 3.5 s. Nothing here sets it back to false.
     */
    fun delayPlpAnalyticsLog() {
        delayLogJob?.cancel()
        delayLogJob = viewModelScope.launch {
            delay(2000)
            analyticsLogReady.value = true
        }
    }

    suspend fun loadProductPagingFlow(
        layoutType: String,
        similarProductId: String,
        filterMin: Int?,
        filterMax: Int?
    ): Flow<PagingData<ProductResponse>> {
        // With pageSize 20 and maxSize 200, at most ten pages are kept. Each call builds a new
        // Pager. cachedIn shares the flow among collectors until the ViewModel is cleared.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                maxSize = 200
            ),
            pagingSourceFactory = {
                ProductPagingSource(
                    productListProcessor = productListProcessor,
                    pathCategory = selectedCategory!!,
                    layoutType = layoutType,
                    similarProductId = similarProductId,
                    filterMin = filterMin,
                    filterMax = filterMax
                )
            }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * Positions 0 to 9, and any negative position, give FAST; 10 and above give DELAYED.
     */
    fun resolveLoadMode(position: Int): DelayMode =
        if (position < 10) DelayMode.FAST else DelayMode.DELAYED

    /**
     * Intents not listed fall to the else branch and are ignored.
     */
    fun handleUserIntent(userIntent: CollectionIntent) {
        when (userIntent) {
            is CollectionIntent.GetCollectionUiIntent -> {
                updateState(ProductUiState.GetCollectionUiState(userIntent.collectionId))
            }
            is CollectionIntent.CloseProductUiIntent -> {
                updateState(ProductUiState.ProductClosed)
            }
            is CollectionIntent.NavigateProductDetailUiIntent -> {
                updateState(ProductUiState.NavigateProductDetailUiState(userIntent.product))
            }
            is CollectionIntent.NavigateToSimilarProductsUiIntent -> {
                updateState(ProductUiState.NavigateToSimilarProductsUiState(userIntent.product))
            }
            is CollectionIntent.ResetUnauthorizedUserUiIntent -> {
                resetUnauthorizedUserCachedInfo(viewModelScope)
            }
            else -> {}
        }
    }

    fun updateState(state: ProductUiState) {
        // postValue allows calls from any thread, but if several posts happen before the main
        // thread runs, observers see only the last one.
        stateLiveData.postValue(state)
    }

    val state: LiveData<ProductUiState>
        get() = stateLiveData

    override suspend fun UnauthorizedUserViewModel<ProductsResult>.resetCache(): ProductsResult {
        return productListProcessor.load()
    }

    override fun UnauthorizedUserViewModel<ProductsResult>.clearCachedInfo() {
        // The qualified this is needed because inside this extension the receiver is the
        // UnauthorizedUserViewModel.
        this@PlpHomeViewModel.updateState(ProductUiState.ProductReset)
    }
}
