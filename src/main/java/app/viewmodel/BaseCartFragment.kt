/*
 * Binds cart state from commonCart to an OrderStatusViewModel shared across the activity, for
 * subclasses to build on. A subclass assigns orderStateLabel, then calls initialize(), which
 * refreshes and completes the progress label before observing the view model's selectedIndex and
 * displayPromise. Those observers act only while commonCart has no selected delivery window. When
 * they act, they update the progress label, call the onOrderUpdated and onPromiseSelected hooks,
 * and may show a promise snackbar over anchorView. A separate path, observeDeletedItems(), shows a
 * dialog listing removed cart items, and onResume shows it again.
 */
package app.viewmodel

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.cart3.CartFragmentBinding
import app.cart3.FragmentCallback
import app.cart4.totalQuantity
import app.date.DateUtils
import app.extensions.getHtmlStringWithArgs
import extensions.hide
import extensions.show
import app.progress.ProgressListener
import common.PromiseView
import app.resources2.ArrayResources
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import com.norvilio.reg.spid35app.domain.model.seller.getseller.Promise
import com.norvilio.reg.spid35app.style.uicomponent.notifyAlarmComponent.NotifyAlarmBaseFragment
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import ui.orderstatus.OrderStatusViewModel

/**
 * Represents Fragment presenting CartModel instance
 */
abstract class BaseCartFragment : NotifyAlarmBaseFragment(), Refreshable {

    /**
     * Determines type of action during update cart operation
     */
    enum class CartAction {
        ADD_CART_ACTION,
        REMOVE_CART_ACTION,
        REMOVE_ALL_CART_ACTION,
        NONE_ACTION
    }

    /**
     * Shows the window label when commonCart has a selected window; otherwise it hides the label
     * and shows anchorView again. Subclasses may override this.
     */
    open fun updateDeliveryWindow() {
        if(commonCart.selectedWindow != null) {
            showDeliveryWindow()
        } else {
            hideDeliveryWindow()
        }
    }

    /**
     * Button label passed to the deleted-items dialog; subclasses may override it.
     */
    protected open val dialogButtonText = "Ok"

    /**
     * Shown when no delivery window is selected and hidden when one is. It is also the parent view
     * for the promise snackbar, so while it is null no snackbar is built.
     */
    var anchorView: View? = null

    /**
     * Receives the formatted window text; while it is null, showDeliveryWindow does nothing.
     */
    var deliveryWindowView: TextView? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The view model is scoped to the activity, so every fragment of that activity sees the same
     * LiveData. The first access needs viewModelFactory injected and the fragment attached,
     * because requireActivity() throws otherwise.
     */
    private val cartViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)
            .get(OrderStatusViewModel::class.java)
    }

    /**
     * Must be assigned before initialize(), which calls onComplete() on it; reading an unassigned
     * lateinit throws.
     */
    lateinit var orderStateLabel: ProgressListener

    /**
     * Makes observeDeletedItems register only once, and makes onResume re-show deleted items only
     * after that registration.
     */
    private var deletedItemsObserved = false

    /**
     * Kept between emissions so the same dialog is shown again instead of rebuilt; the dialog
     * callback sets it back to null.
     */
    private var deletedItemsDialog: CartFragmentBinding? = null

    /**
     * Any value other than NONE_ACTION lets showPromiseSnackbar actually display the snackbar.
     */
    var cartAction = CartAction.NONE_ACTION

    open fun onOrderUpdated() {
    }

    /**
     * Existing observers for the current view owner are removed first, so calling initialize()
     * twice does not run each callback twice.
     */
    private fun observeViewModel() {
        if (cartViewModel.selectedIndex.hasObservers()) {
            cartViewModel.selectedIndex.removeObservers(viewLifecycleOwner)
        }
        cartViewModel.selectedIndex.observe(viewLifecycleOwner, Observer { selectedIndex ->
            //set promises on arrival
            if (commonCart.selectedWindow == null) {
                handleWindowSelection(selectedIndex)
            }
        })

        if (cartViewModel.displayPromise.hasObservers()) {
            cartViewModel.displayPromise.removeObservers(viewLifecycleOwner)
        }

        cartViewModel.displayPromise.observe(viewLifecycleOwner, Observer { promise ->
            //set order state
            if (commonCart.selectedWindow == null) {
                // commonCart.totalUnits is the index here, and it is compared with the stored
                // promiseIndex.
                handlePromiseChange(commonCart.totalUnits, promise)
                updatePromiseLabel(commonCart.totalUnits)
            }
        })
    }

    /**
     * A missing display promise gives a null promisedTime, and a null loading flag counts as
     * false.
     */
    private fun updateOrderState(index: Int) {
        val promisedTime = cartViewModel.displayPromise.value?.promisedTime
        val orderInCourse = OrderStatusViewModel.loadingLiveData.value ?: false
        orderStateLabel.onProgress(index, promisedTime, orderInCourse)
        onOrderUpdated()
    }

    /**
     * Nothing happens unless both the label view and a selected window exist; a null startDateUtc
     * is formatted as an empty string.
     */
    private fun showDeliveryWindow(){
        deliveryWindowView?.let { textView ->
            commonCart.selectedWindow?.let { deliveryDateModel ->
                val deliveryDate = deliveryDateModel.startDateUtc.orEmpty()
                val formattedDeliveryDate = formatDeliveryDate(deliveryDate)
                bindDeliveryWindowText(
                    textView,
                    formattedDeliveryDate,
                    deliveryDateModel.formattedTimeWindow
                )
                textView.show()
                // Only one of the window label and anchorView is visible at a time;
                // hideDeliveryWindow reverses this.
                anchorView?.hide()
            }
        }
    }

    fun hideDeliveryWindow(){
        anchorView?.show()
        deliveryWindowView?.hide()
    }

    /**
     * DateUtils receives the label for today and the string array used for other days.
     */
    fun formatDeliveryDate(deliveryDateModel: String): String {
        return DateUtils.getDeliveryDateLabel(
            deliveryDateModel,
            getString(StringResources.cart_today_delivery),
            resources.getStringArray(ArrayResources.cart_another_day_delivery)
        )
    }

    private fun showPromiseSnackbar(promise: PromiseView.DisplayPromise) {
        anchorView?.let { view ->
            promise.message?.let { message ->
                if (message.isNotBlank()) {
                    // The text is empty because the content comes from the custom layout added
                    // below.
                    val snackbar = Snackbar
                        .make(view, "", Snackbar.LENGTH_LONG)

                    snackbar.view.apply {
                        // A transparent background and top gravity make only the inflated layout
                        // show, at the top of the parent.
                        setBackgroundColor(Color.TRANSPARENT)
                        layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                            gravity = Gravity.TOP
                        }
                    }

                    val snackbarLayout = layoutInflater.inflate(
                        LayoutIds.layout_snackbar_promise,
                        null
                    )

                    snackbarLayout.apply {
                        findViewById<AppCompatTextView>(ViewIds.tvMessageText).text = promise.message
                        // Warning promises get the warning icon; all others get the right-now
                        // icon.
                        findViewById<AppCompatImageView>(ViewIds.ivMessageIcon).setImageResource(
                            if (promise.isWarning) DrawableIds.ic_warning else DrawableIds.ic_right_now
                        )
                    }

                    (snackbar.view as Snackbar.SnackbarLayout).addView(snackbarLayout)

                    // The last fragment in the parent manager is the one checked by
                    // isNotCategoriesFragment.
                    val fragmentList = parentFragmentManager.fragments

                    // The snackbar is shown over every screen but the categories one, after a cart
                    // add or remove; with NONE_ACTION it is built but never shown.
                    if (cartViewModel.isNotCategoriesFragment(fragmentList.lastOrNull()) &&
                        this.cartAction != CartAction.NONE_ACTION
                    ) {
                        snackbar.show()
                    }
                }
            }
        }
    }

    /**
     * Example: stored promiseIndex 2 and index 3 shows the snackbar. A stored null (first call) or
     * -1 shows none. The new index is then stored, and onPromiseSelected runs with promiseTable
     * cached only while promiseTable is still null.
     */
    private fun handlePromiseChange(
        index: Int,
        promise: PromiseView.DisplayPromise
    ) {
        //Show the promise snackbar when a previously selected promise index changes
        if ((index != cartViewModel.promiseIndex.value) && cartViewModel.promiseIndex.value != null) {
            // The null check in the enclosing condition guarantees a value for !!.
            if (this.cartViewModel.promiseIndex.value!! > -1) {
                showPromiseSnackbar(promise)
            }
        }

        //call state timeline update when promises are available
        if (this.cartViewModel.promises.isNotEmpty()) {
            updateOrderState(index)
        }

        cartViewModel.promiseIndex.value = index
        if (cartViewModel.promiseTable.value == null) {
            onPromiseSelected(index, promise.promisedTime)
            cartViewModel.promiseTable.value = promise
        }
    }

    /**
     * Every promise is checked, and the last one whose inclusive from..to range holds the cart
     * quantity wins. Example: quantity 5 with ranges 1..5→1 and 5..10→2 returns 2. A null cart
     * counts as 0, and no match returns -3.
     */
    fun findActivePromise(): Int {
        var currentPromise: Promise? = null

        val totalCartQty = commonCart.cart?.totalQuantity() ?: 0
        cartViewModel.promises.forEach { promise ->
            if (totalCartQty in promise.from..promise.to) {
                currentPromise = promise
            }
        }
        return currentPromise?.promise ?: -3
    }

    /**
     * Does nothing while displayPromise has no value.
     */
    private fun updatePromiseLabel(index: Int) {
        cartViewModel.displayPromise.value?.let { promise ->
            onPromiseSelected(index, promise.promisedTime)
        }
    }

    /**
     * -1 is ignored, and the value is written only when it changes. Example: current 2 and
     * argument 3 sets 3, which triggers the selectedIndex observer; argument 2 changes nothing.
     */
    fun setSelectedWindow(selectedIndex: Int) {
        if (selectedIndex != -1) {
            if (cartViewModel.selectedIndex.value == null || selectedIndex != cartViewModel.selectedIndex.value) {
                cartViewModel.selectedIndex.value = selectedIndex
            }
        }
    }

    /**
     * Negative indexes, or an empty promise list, leave the label untouched.
     */
    private fun handleWindowSelection(selectedIndex: Int) {
        //call state timeline update when window changes and promises available
        if (selectedIndex > -1 && this.cartViewModel.promises.isNotEmpty()) {
            updateOrderState(selectedIndex)
            updatePromiseLabel(selectedIndex)
        }
    }

    /**
     * The observers are added last; LiveData then delivers each current value to them once the
     * view owner is active.
     */
    protected fun initialize() {
        refresh()
        orderStateLabel.onComplete()
        observeViewModel()
    }

    private fun showDeletedItems(items: List<CartOrderItemModel>) {
        // Locks on the fragment instance. The first non-empty list builds the dialog; its callback
        // clears commonCart errors, resets the flag, dismisses and drops the reference, so a later
        // list builds a new dialog. An existing dialog is shown again only when it is neither
        // added nor visible.
        synchronized(this) {
            if (items.isNotEmpty()) {
                deletedDialogShowing = true
                if (deletedItemsDialog == null) {
                    deletedItemsDialog = CartFragmentBinding.newInstance(
                            getString(StringResources.cart_message_title_products_deleted),
                            dialogButtonText,
                            items,
                            object : FragmentCallback {
                                override fun onFragmentReady(dialog: DialogFragment) {
                                    commonCart.clearErrors()
                                    deletedDialogShowing = false
                                    dialog.dismiss()
                                    deletedItemsDialog = null
                                }
                            })

                    deletedItemsDialog!!.show(childFragmentManager)
                } else if (deletedItemsDialog?.isAdded == false && deletedItemsDialog?.isVisible == false) {
                    // Show the already created dialog again
                    deletedItemsDialog!!.show(childFragmentManager)
                }
            }
        }
    }

    /**
     * Set true when a non-empty deleted list is shown and false in the dialog callback.
     */
    private var deletedDialogShowing = false

    /**
     * postValue may run off the main thread, but the value is applied later, so an immediate read
     * of loadingLiveData can still return the old value.
     */
    fun setOrderInCourse(orderInCourse: Boolean) {
        OrderStatusViewModel.loadingLiveData.postValue(orderInCourse)
    }

    open fun onPromiseSelected(selectedIndex: Int, promisedTime: Int) {
    }

    /**
     * The fragment, not its view, is the lifecycle owner, so this observer outlives view
     * recreation.
     */
    protected fun observeDeletedItems() {
        if (!deletedItemsObserved) {
            commonCart.cartItems.observe(this, Observer(::showDeletedItems))
            deletedItemsObserved = true
        }
    }

    /**
     * Date and time are joined with one space. A true loading flag picks the in-course string;
     * null or false picks the plain one.
     */
    protected fun bindDeliveryWindowText(view: TextView?, windowDate : String, windowTime : String) {
        val deliveryWindowText = windowDate + " " + windowTime
        val text = if(OrderStatusViewModel.loadingLiveData.value == true)
            resources.getHtmlStringWithArgs(StringResources.cart_selected_window_order_in_course, deliveryWindowText)
        else
            resources.getHtmlStringWithArgs(StringResources.cart_selected_window, deliveryWindowText)
        view?.show()
        view?.text = text
    }

    /**
     * Forwards the flag to the view model's promise table fetch.
     */
    protected fun setInCourse(orderInCourse : Boolean) {
        cartViewModel.fetchPromiseTable(orderInCourse)
    }

    /**
     * Re-shows the latest deleted list; a null value becomes an empty list, which showDeletedItems
     * ignores.
     */
    override fun onResume() {
        super.onResume()
        if (deletedItemsObserved) {
            showDeletedItems(commonCart.cartItems.value ?: mutableListOf())
        }
    }
}
