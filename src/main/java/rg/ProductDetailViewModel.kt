/*
 * Drives the product-detail screen. A load intent calls the processor for one SKU and publishes
 * Loading, then Loaded, Empty or Error. A cancel intent runs the reset routine inherited from
 * UnauthorizedUserViewModel, for which this class supplies resetCache and clearCachedInfo: they
 * send the processor's Idle action and post Idle. Every change goes through setState, so the IO
 * coroutine can update state off the main thread.
 */
package rg

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.product.action.ProductAction
import app.di.storage.ProductDetailProcessor
import productresult.EmptyProductDetail
import productresult.ProcessorResult
import productresult.ProductDetailLoaded
import pg.ProductDetailState
import app.unauthorized.user.UnauthorizedUserViewModel
import product.intent.ProductWsIntent

class ProductDetailViewModel @Inject constructor(
    private val productDetailProcessor: ProductDetailProcessor
) : ViewModel(), UnauthorizedUserViewModel<ProcessorResult> {

    val state = MutableLiveData<ProductDetailState>()

    private val userIntents = Channel<ProductWsIntent>()

    /**
     * Starts at -1, and only this class can replace the LiveData object itself.
     */
    var selectedIndex = MutableLiveData<Int>(-1)
        private set

    /**
     * Starts or restarts the product detail loading flow.
     * @param sku SKU of the product to load.
     */
    private fun getProductFromWs(sku: String) {
        // Posted before the coroutine launches, so Loading is queued ahead of any result state.
        setState(ProductDetailState.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            val result = productDetailProcessor.process(ProductAction.GetProductFromWsAction(sku))
            // Any result other than ProductDetailLoaded or EmptyProductDetail maps to Error.
            when (result) {
                is ProductDetailLoaded -> {
                    setState(ProductDetailState.Loaded(result.product))
                }

                is EmptyProductDetail -> {
                    setState(ProductDetailState.Empty)
                }

                else -> {
                    setState(ProductDetailState.Error())
                }
            }
        }
    }

    /**
     * Sends the idle action to the product detail processor.
     */
    override suspend fun UnauthorizedUserViewModel<ProcessorResult>.resetCache(): ProcessorResult {
        return productDetailProcessor.process(ProductAction.Idle)
    }

    /**
     * Returns the screen to Idle without calling the processor.
     */
    override fun UnauthorizedUserViewModel<ProcessorResult>.clearCachedInfo() {
        setState(ProductDetailState.Idle)
    }

    /**
     * Handles the MVI user intents.
     * @param userIntent The user intent to handle.
     */
    fun handleIntent(userIntent: ProductWsIntent) {
        // Intents of any other type are ignored.
        if (userIntent is ProductWsIntent.GetProductFromWsUiIntent) {
            getProductFromWs(userIntent.sku)
        } else if (userIntent is ProductWsIntent.ProductWsCancelIntent) {
            // Passing viewModelScope ties the reset work to this view model, so it is cancelled
            // when the view model is cleared.
            resetUnauthorizedUserCachedInfo(viewModelScope)
        }
    }

    fun setState(state: ProductDetailState) {
        // postValue can be called from any thread. If several values are posted before the main
        // thread dispatches, observers receive only the last.
        this.state.postValue(state)
    }

    /**
     * Observes the product detail state
     * @return View state context to be observed.
     */
    fun observeState(): LiveData<ProductDetailState> {
        // Returns the same object as state, typed as read-only LiveData.
        return state
    }
}
