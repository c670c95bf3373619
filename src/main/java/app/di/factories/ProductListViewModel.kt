/*
 * Turns catalog intents from the UI into ProductEvent values posted on one LiveData, and keeps the
 * current category, product map and paging state. handleIntent is the entry point: some intents
 * post an event at once, while others call a loader that runs a ProductAction through the
 * processor on Dispatchers.Default. The loader then maps the returned ProductsState to an event.
 * loadProductPages builds a paged product flow from pathCategory, which the category setter keeps
 * in step with the selected category.
 */
package app.di.factories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import sorting2.model.AnalyticsData
import app.catalog.state.ProductsState
import app.catalog.state2.ProductEvent
import app.categories.processor.ProductListProcessor
import app.progress.DelayMode
import app.store.actions.ProductAction
import app.unauthorized.user.UnauthorizedUserViewModel
import categories.event.CatalogIntent
import com.norvilio.reg.spid35app.categories.domain.model.PathCategory
import com.norvilio.reg.spid35app.categories.domain.model.Product
import com.norvilio.reg.spid35app.categories.ui.ProductPagingSource
import com.norvilio.reg.spid35app.domain.catalog.model.Category
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ProductListViewModel @Inject constructor(
    private val processor: ProductListProcessor
    ) : ViewModel(), UnauthorizedUserViewModel<ProductsState> {

    private val state: MutableLiveData<ProductEvent> = MutableLiveData()
    /**
     * Returns the same mutable object as state, so callers can set values directly, unlike the
     * read-only view from getState.
     */
    val liveDataState: MutableLiveData<ProductEvent> get() = state

    fun getState(): LiveData<ProductEvent> {
        return liveDataState
    }

    /**
     * Uses postValue so coroutines on Dispatchers.Default can call it. If several posts happen
     * before the main thread runs, only the latest value is delivered to observers.
     */
    fun postState(s: ProductEvent) {
        liveDataState.postValue(s)
    }

    /**
     * Gets the new state by sending ClearProducts to the processor and returns whatever state the
     * processor produces.
     */
    override suspend fun UnauthorizedUserViewModel<ProductsState>.resetCache(): ProductsState {
        return processor.process(ProductAction.ClearProducts)
    }

    override fun UnauthorizedUserViewModel<ProductsState>.clearCachedInfo() {
        postState(ProductEvent.Reload)
    }

    /**
     * Stays null until loadProductsMap succeeds or saveProductsMap is called.
     */
    var productsMap: HashMap<String, Int>? = null
    private val userIntents = Channel<CatalogIntent>()
    /**
     * Holds the pending analytics timer so that a new call can cancel it and start again.
     */
    private var delayJob: Job? = null
    var analyticsLogEnabled = MutableLiveData(false)
    var position = MutableLiveData(-1)
    var analyticsData: AnalyticsData? = null
    var pathCategory: PathCategory? = PathCategory()

    /**
     * The setter first writes the new category id into pathCategory and clears its subcategory,
     * then stores the value. If pathCategory is null, only the field is stored.
     */
    var category: Category? = null
        set(value) {
            pathCategory?.category = value?.id
            pathCategory?.subcategory = null
            field = value
        }

    var loadSpeed = MutableLiveData<DelayMode>(DelayMode.FAST)
    var categoryName = MutableLiveData("")
    var pagingEnabled = false

    /**
     * Debounces the analytics flag: it becomes true only 2 seconds after the last call. For
     * example, calls at 0 s and 1.5 s set it at 3.5 s. The flag is never set back to false here.
     */
    fun delayPlpAnalyticsLog() {
        delayJob?.cancel()
        delayJob = viewModelScope.launch {
            delay(2_000)
            analyticsLogEnabled.value = true
        }
    }

    fun currentPosition(): Int {
        // Falls back to 0 only when the value is null; the initial -1 is returned as it is.
        return position.value ?: 0
    }

    /**
     * The factory lambda runs each time Pager needs a new source, including after invalidation, so
     * pathCategory must be non-null at those times. With maxSize 200 and pageSize 20, about 10
     * pages stay in memory. cachedIn shares loaded pages among collectors for the lifetime of
     * viewModelScope.
     */
    suspend fun loadProductPages() : Flow<PagingData<Product>> {
        pagingEnabled = true
        return Pager(
            PagingConfig(pageSize = 20, maxSize = 200)
        ) {
            ProductPagingSource(processor, pathCategory!!)
        }.flow.cachedIn(viewModelScope)
    }

    fun speedForPosition(position: Int): DelayMode {
        // Positions 0 to 9, and negative ones such as -1, give FAST; position 10 and above gives
        // DELAYED.
        return if (position < 10) DelayMode.FAST else DelayMode.DELAYED
    }

    /**
     * Pause is posted before the background work starts, and the result event follows later. The
     * parameter shadows the categoryName property, which is why the property is qualified with
     * this@ below.
     */
    private fun loadCategory(categoryName: String) {
        postState(ProductEvent.Pause)
        viewModelScope.launch(Dispatchers.Default) {
            val result = processor.process(ProductAction.GetCategoryAction(categoryName))
            when (result) {
                is ProductsState.CategoryResult.Success -> {
                    // A null category name is published as an empty string.
                    this@ProductListViewModel.categoryName.postValue(result.category.name ?: "")
                    postState(ProductEvent.SetSubcategories(result.category))
                }
                is ProductsState.CategoryResult.Error -> {
                    postState(ProductEvent.Error(result.error))
                }
                is ProductsState.Loading -> postState(ProductEvent.Resume)
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * Success stores the returned map and posts Stop. ErrorGeneral passes its error on, while
     * Error posts ErrorGeneral with no argument. Loading posts Resume.
     */
    private fun loadProductsMap() {
        viewModelScope.launch(Dispatchers.Default) {
            val result = processor.process(ProductAction.ClearProductsMap)
            when (result) {
                is ProductsState.ProductsMapResult.Success -> {
                    productsMap = result.productsMap
                    postState(ProductEvent.Stop)
                }
                is ProductsState.ProductsMapResult.ErrorGeneral -> {
                    postState(ProductEvent.ErrorGeneral(result.error))
                }
                is ProductsState.ProductsMapResult.Error -> {
                    postState(ProductEvent.ErrorGeneral())
                }
                is ProductsState.Loading -> postState(ProductEvent.Resume)
                else -> {
                    // do nothing
                }
            }
        }
    }

    private fun saveProductsMap(productsMap: HashMap<String, Int>) {
        // The map is stored locally before the processor call, so productsMap holds the new map
        // even if saving fails.
        this@ProductListViewModel.productsMap = productsMap
        viewModelScope.launch(Dispatchers.Default) {
            val result = processor.process(ProductAction.SaveProductsMap(productsMap))
            when (result) {
                is ProductsState.SimpleResult.Idle -> {
                    // A successful save comes back as Idle, which is published as Reset.
                    postState(ProductEvent.Reset)
                }
                is ProductsState.SimpleResult.ErrorGeneral -> {
                    postState(ProductEvent.ErrorGeneral(result.error))
                }
                is ProductsState.SimpleResult.Error -> {
                    postState(ProductEvent.ErrorGeneral())
                }
                is ProductsState.Loading -> postState(ProductEvent.Resume)
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * Intents not matched below are ignored. Back, GetCategory and SaveProductsMap start
     * background work; the other matched intents post an event right away.
     */
    fun handleIntent(userIntent: CatalogIntent) {
        when (userIntent) {
            is CatalogIntent.Load -> {
                postState(ProductEvent.Start)
            }
            is CatalogIntent.SetSubcategories -> {
                postState(ProductEvent.SetSubcategories(userIntent.category))
            }
            is CatalogIntent.Back -> {
                loadProductsMap()
            }
            is CatalogIntent.Refresh -> {
                postState(ProductEvent.Refresh)
            }
            is CatalogIntent.GetCategory -> {
                loadCategory(userIntent.categoryId)
            }
            is CatalogIntent.NavigateProductDetail -> {
                postState(ProductEvent.NavigateProductDetail(userIntent.product))
            }
            is CatalogIntent.NavigateToSimilarProductsUiIntent -> {
                postState(ProductEvent.NavigateToSimilarProductsUiState(userIntent.product))
            }
            is CatalogIntent.SaveProductsMap -> {
                saveProductsMap(userIntent.productsMap)
            }
            is CatalogIntent.Reset -> {
                resetUnauthorizedUserCachedInfo(viewModelScope)
            }
            else -> {
                // do nothing
            }
        }
    }
}
