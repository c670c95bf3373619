/*
 * Keeps the seller's promise table and re-evaluates the displayed promise as the cart's unit count
 * changes. Construction starts an asynchronous table load and registers the model as a cart
 * listener, and onCleared unregisters it. Both load methods run on Dispatchers.IO, replace the
 * shared promises list, then route through notifySelection into the PromiseView showPromiseFor
 * call. showDisplayPromise posts the chosen result into displayPromise.
 */
package ui.orderstatus

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart4.CartListener
import app.cart4.CartManager
import app.cart4.CartState2
import app.inject.session.GetSellerLocalUseCase
import app.inject.session.GetSellerStrictlyLocalUseCase
import seller.Seller
import com.norvilio.reg.spid35app.domain.model.seller.getseller.Promise
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import common.PromiseView
import common.PromiseView.DisplayPromise

class OrderStatusViewModel @Inject constructor(
    private val getSellerLocalUseCase: GetSellerLocalUseCase,
    private val getSellerStrictlyLocalUseCase: GetSellerStrictlyLocalUseCase,
    private val cart: CartManager
): ViewModel(), CartListener, PromiseView {

    enum class Tab(val viewName: String) {
        CATEGORIES("CategoriesFragment")
    }

    val selectedIndex = MutableLiveData<Int>()
    val promiseIndex = MutableLiveData(-1)
    val displayPromise = MutableLiveData<DisplayPromise>()
    val promiseTable = MutableLiveData<DisplayPromise>()

    /**
     * Replaced wholesale, not mutated, by both load methods from IO-dispatcher coroutines.
     */
    override var promises: List<Promise> = emptyList()
    override fun showDisplayPromise(displayPromise: DisplayPromise) {
        // postValue can be called off the main thread, which matters because the load methods
        // notify from Dispatchers.IO.
        this@OrderStatusViewModel.displayPromise.postValue(displayPromise)
    }

    /**
     * The load coroutine is launched before the listener is added, so a cart update may arrive
     * before promises is filled.
     */
    init{
        loadPromiseTable()
        cart.addListener(this)
    }

    companion object {
        /**
         * Held in the companion, so every instance of this class shares one value.
         */
        val loadingLiveData = MutableLiveData(false)
    }

    /**
     * Only the listed states react; all others are ignored, and true is returned either way.
     * Example: totalUnits 3 with selectedIndex 2 posts 3 and notifies, while selectedIndex 3 does
     * nothing, and a negative count is skipped.
     */
    override fun onCartUpdate(listenerType: CartState2): Boolean {
        if (listenerType is CartState2.CartLoadState.CartLoadSingletonC ||
            listenerType is CartState2.CartLoadState.CartLoadSingletonF ||
            listenerType is CartState2.CartUpdateState.CartUpdateSingletonI ||
            listenerType is CartState2.CartUpdateState.CartUpdateSingletonJ ||
            listenerType is CartState2.CartAlertState.CartAlertSingletonA ||
            listenerType is CartState2.CartAlertState.CartAlertSingletonB ||
            listenerType is CartState2.CartSuccessState.OnFail) {

            val index = cart.totalUnits
            if (index > -1) {
                if(selectedIndex.value == null || index != selectedIndex.value){
                    selectedIndex.postValue(index)
                    notifySelection(index)
                }
            }
        }
        return true
    }

    /**
     * Compares only the simple class name, so a null fragment yields "" and returns true.
     */
    fun isNotCategoriesFragment(fragment: Fragment?): Boolean {
        val viewName = fragment?.javaClass?.simpleName ?: ""
        return viewName != Tab.CATEGORIES.viewName
    }

    /**
     * force defaults to false, so only fetchPromiseTable can pass it through.
     */
    private fun notifySelection(units: Int, force: Boolean = false) {
        val currentPromise = displayPromise.value
        // -3 stands for "no promise displayed"
        val time = currentPromise?.promisedTime ?: -3
        showPromiseFor(time, units, force)
    }

    /**
     * Does nothing when no seller is stored locally.
     */
    fun fetchPromiseTable(force: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val seller: Seller? = getSellerStrictlyLocalUseCase.execute()
            if(seller != null){
                promises = seller.promiseTable ?: emptyList()
                val units = cart.totalUnits

                if (units > -1 && promises.isNotEmpty()) {
                    notifySelection(units, force)
                } else {
                    // With an empty table, this notifies unless the displayed promise has
                    // promisedTime -3. A null displayPromise still notifies because null != -3,
                    // and a non-empty table with units at -1 or below never notifies.
                    val currentPromise = displayPromise.value
                    if(currentPromise?.promisedTime != -3 && promises.isEmpty()) {
                        notifySelection(units, force)
                    }
                }
            }
        }
    }

    /**
     * Unlike fetchPromiseTable, the seller here is used without a null check, the count is not
     * checked against -1, and force stays false.
     */
    fun loadPromiseTable() {
        viewModelScope.launch(Dispatchers.IO) {
            val seller = getSellerLocalUseCase.getSellerLocal()
            promises = seller.promiseTable ?: emptyList()

            if (promises.isNotEmpty()) {
                // This path passes totalItems, fetchPromiseTable totalUnits: the same count of units.
                notifySelection(cart.totalItems)
            } else {
                val currentPromise = displayPromise.value
                if(currentPromise?.promisedTime != -3 && promises.isEmpty()) {
                    notifySelection(cart.totalItems)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the cart from calling back into a cleared model.
        cart.removeListener(this)
    }
}
