/*
 * Turns user intents into screen events for a categories screen, posting each event on a single
 * LiveData. handleIntent dispatches each CategoryEvent. Some intents post an event right away; the
 * others start a coroutine on the IO dispatcher that sends a CategoryAction to
 * categoriesProcessor.reduce and maps the returned CatalogState to a CategoriesEvent. Every path
 * ends in emitState. Shared state includes the cached categoriesResponse, which loadCategories
 * reads, and productsMap, which fetchProductsMap writes.
 */
package app.di.factories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norvilio.reg.spid35app.categories.data.remote.model.CategoriesResponse
import com.norvilio.reg.spid35app.categories.data.remote.model.SubcategoriesResponse
import com.norvilio.reg.spid35app.categories.domain.model.DataSend
import com.norvilio.reg.spid35app.domain.catalog.model.Category
import com.norvilio.reg.spid35app.domain.catalog.model.Image

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

import app.categories.processor.CategoriesProcessor
import app.store.actions.CategoryAction
import app.catalog.state.CatalogState
import app.catalog.state2.CategoriesEvent
import app.catalog.state2.Clear
import app.catalog.state2.Back
import app.progress.DelayMode
import app.unauthorized.user.UnauthorizedUserViewModel
import categories.event.CategoryEvent

/**
 * Implements UnauthorizedUserViewModel for CatalogState by giving resetCache and clearCachedInfo
 * as extension members.
 */
class CategoriesViewModel @Inject constructor(
    private val categoriesProcessor: CategoriesProcessor
) : ViewModel(), UnauthorizedUserViewModel<CatalogState> {

    /**
     * Last product map obtained from [fetchProductsMap]. Null until the first
     * successful fetch.
     */
    var productsMap: HashMap<String, Int>? = null

    /**
     * Cached [CategoriesResponse]; when set, [loadCategories] shows it instead
     * of fetching the categories again.
     */
    var categoriesResponse: CategoriesResponse? = null

    var sellerEnabled: Boolean? = null

    /**
     * All results go through emitState's postValue. When several events are posted before the main
     * thread runs, observers may see only the last one.
     */
    val stateData = MutableLiveData<CategoriesEvent>()
    private val userIntents = Channel<CategoryEvent>(Channel.RENDEZVOUS)
    /**
     * Passed unchanged to GetCategories on every fetch; nothing in this class reassigns it.
     */
    private var dataSend: DataSend = DataSend()

    var selectedIndex = MutableLiveData(-1)
        private set

    var loadMode = MutableLiveData(DelayMode.FAST)
        private set

    /**
     * Picks the speed from a count alone, for example 9 gives FAST and 10 gives DELAYED. It does
     * not update loadMode.
     */
    fun resolveSpeed(resultSize: Int): DelayMode = if (resultSize < 10) {
        DelayMode.FAST
    } else {
        DelayMode.DELAYED
    }

    /**
     * Creates a copy of the parent category holding only its active
     * subcategories.
     */
    private fun buildCategory(category: Category, res: SubcategoriesResponse): Category {
        // Keeps only the parent's id and name. isActive is forced to true and the image is
        // replaced with an empty Image, whatever the parent held.
        val activeSubcategories = activeSubcategories(res)
        return Category(
            id = category.id,
            name = category.name,
            children = activeSubcategories,
            isActive = true,
            image = Image()
        )
    }

    /**
     * Returns a copy of [SubcategoriesResponse.subcategories]
     * filtered to active elements only.
     */
    private fun activeSubcategories(res: SubcategoriesResponse): ArrayList<Category> =
        ArrayList(res.subcategories!!.filter { it.isActive == true })

    private fun fetchCategories(dataSend: DataSend) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only these result types produce an event. Any other CatalogState is dropped
            // silently.
            when (val result = categoriesProcessor.reduce(CategoryAction.GetCategories(dataSend))) {
                is CatalogState.CategoriesResult.Success -> {
                    emitState(CategoriesEvent.ShowCategories(result.categories))
                }

                is CatalogState.CategoriesResult.ErrorGeneral -> {
                    emitState(CategoriesEvent.ErrorGeneral(result.error))
                }

                is CatalogState.CategoriesResult.Error -> {
                    // An Error without a payload is shown as a general error with default
                    // arguments.
                    emitState(CategoriesEvent.ErrorGeneral())
                }

                is CatalogState.Initial -> {
                    emitState(CategoriesEvent.Hidden)
                }
                else -> Unit
            }
        }
    }

    private fun loadCategories() {
        // Copying to a local val lets the null check smart-cast the mutable property.
        val published = categoriesResponse
        if (published != null) {
            emitState(CategoriesEvent.ShowCategoriesStored(published))
        } else {
            // Empty is posted before the request starts. The fetched result is never stored in
            // categoriesResponse here, so each Start without a cache fetches again.
            emitState(CategoriesEvent.Empty)
            fetchCategories(dataSend)
        }
    }

    private fun fetchProductsMap() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = categoriesProcessor.reduce(CategoryAction.ResetCategories)) {
                is CatalogState.ProductMapResult.Success -> {
                    // Assigned before Done is posted, so an observer reacting to Done finds the
                    // map set.
                    productsMap = result.productMap
                    emitState(CategoriesEvent.Done)
                }

                is CatalogState.ProductMapResult.Idle -> {
                    // Idle is treated the same as a failure.
                    emitState(CategoriesEvent.ErrorGeneral())
                }

                is CatalogState.ProductMapResult.Error -> {
                    emitState(CategoriesEvent.ErrorGeneral())
                }

                is CatalogState.Initial -> {
                    emitState(CategoriesEvent.Hidden)
                }
                else -> Unit
            }
        }
    }

    private fun fetchSeller() {
        // Posted on the caller's thread before the request is launched, so the screen clears at
        // once.
        emitState(CategoriesEvent.Empty)
        viewModelScope.launch(Dispatchers.IO) {
            when (val state = categoriesProcessor.reduce(CategoryAction.LoadCategories)) {
                is CatalogState.SellerResult -> {
                    // Status is an exact string match. Any other status falls through to the
                    // description check.
                    if (state.seller.status == "C001") {
                        emitState(Clear)
                    } else if (state.seller.description.isNullOrBlank()) {
                        emitState(Back)
                    } else {
                        emitState(CategoriesEvent.Loading)
                    }
                }

                is CatalogState.Initial -> {
                    emitState(CategoriesEvent.Hidden)
                }

                else -> {
                    // Unlike the other fetches, every unmatched state posts Clear here instead of
                    // being ignored.
                    emitState(Clear)
                }
            }
        }
    }

    private fun fetchSubcategories(category: Category) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = categoriesProcessor.reduce(CategoryAction.GetSubcategories(category))) {
                is CatalogState.SubcategoriesResult.Success -> {
                    // On Success, navigation carries a copy of the tapped category holding only
                    // the active subcategories from the response.
                    emitState(CategoriesEvent.NavigateToCategorySelectedFragment(buildCategory(category, result.categories)))
                }

                is CatalogState.SubcategoriesResult.ErrorGeneral -> {
                    emitState(CategoriesEvent.ErrorGeneral(result.error))
                }

                is CatalogState.SubcategoriesResult.Error -> {
                    emitState(CategoriesEvent.ErrorGeneral())
                }

                is CatalogState.Initial -> {
                    emitState(CategoriesEvent.Hidden)
                }
                else -> Unit
            }
        }
    }

    /**
     * Delegates RefreshCategories to the processor and returns its state directly, without
     * emitting any event.
     */
    override suspend fun UnauthorizedUserViewModel<CatalogState>.resetCache(): CatalogState {
        return categoriesProcessor.reduce(CategoryAction.RefreshCategories)
    }

    override fun UnauthorizedUserViewModel<CatalogState>.clearCachedInfo() {
        // Only posts Dismiss. productsMap and categoriesResponse keep their values.
        emitState(CategoriesEvent.Dismiss)
    }

    /**
     * Runs synchronously on the caller. Start, Clear, GetSubcategories and Refresh start work, the
     * listed pass-through intents post straight away, and unlisted intents do nothing.
     */
    fun handleIntent(userIntent: CategoryEvent) {
        when (userIntent) {
            is CategoryEvent.Start -> {
                loadCategories()
            }

            is CategoryEvent.NavigateToCategorySelectedFragment -> {
                // Forwards the intent's category as is. Unlike GetSubcategories, no subcategory
                // request is made.
                emitState(CategoriesEvent.NavigateToCategorySelectedFragment(userIntent.category))
            }

            is CategoryEvent.Load -> {
                emitState(CategoriesEvent.Loading)
            }

            is CategoryEvent.Clear -> {
                fetchProductsMap()
            }

            is CategoryEvent.GetSubcategories -> {
                fetchSubcategories(userIntent.category)
            }

            is CategoryEvent.Retry -> {
                emitState(CategoriesEvent.Retry)
            }

            // Matched by equality rather than by type check.
            CategoryEvent.Refresh -> {
                fetchSeller()
            }
            else -> Unit
        }
    }

    /**
     * postValue lets the IO coroutines call this directly. Delivery happens later on the main
     * thread.
     */
    fun emitState(state: CategoriesEvent) {
        stateData.postValue(state)
    }

    /**
     * Returns the same object as stateData, typed as read-only LiveData.
     */
    fun getState(): LiveData<CategoriesEvent> = stateData
}
