/*
 * Shows a titled, horizontally scrolling strip of product cards with a see-more control, all set
 * up by one showProducts call. showProducts stores the title, routing strings, a mutable copy of
 * the products and four lookup callbacks, inflates the layout, wires the see-more click and then
 * builds the list. Before the first twelve products go to the adapter, each one is rebuilt with
 * its cart quantity, alert flag, stock limit and offer flag from those callbacks, and refresh
 * repeats that pass. The last visible card position is reported after the first layout and again
 * each time scrolling stops.
 */
package animation

import analytics.SpidAnalyticsLogger
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pricing.withViewState
import app.resources2.LayoutIds
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import notification.ScreenNotificationCallback
import presenter.ScreenNotificationPresenter
import presenter.ScreenNotificationPresenterImpl
import app.resources2.ViewIds
import android.widget.TextView
import logging.Logger as Logger2

class ShowcaseView constructor(
    context: Context,

    val analyticsLogger: SpidAnalyticsLogger,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setupRecycler creates it, and updateProductStates skips submitting while it is
     * null.
     */
    private var showcaseAdapter: ShowcaseAdapter? = null
    private var title = ""
    /**
     * Working copy that replaceProduct overwrites in place, of which only the first twelve entries
     * reach the adapter.
     */
    private var products = mutableListOf<ProductModel>()
    private var target = ""
    private var redirectType = ""
    private var orderBy = ""
    /**
     * The four lookup callbacks are assigned by showProducts and read by updateProductStates, so
     * calling refresh before showProducts throws because they are still uninitialized.
     */
    private lateinit var shouldShowAlertCardCallback: (String) -> Boolean
    private lateinit var getAvailableQuantityAfterCartUpdate: (String) -> Int?
    private lateinit var isCartFullCallback: () -> Boolean?
    private lateinit var getProductQuantityCallback: (String) -> Int

    private var notificationHub: ScreenNotificationPresenter = ScreenNotificationPresenterImpl()

    // The views of layout_showcase, found once showProducts has inflated it.
    private val tvShowcaseRecycler: RecyclerView get() = findViewById(ViewIds.tvShowcaseRecycler)
    private val tvShowcaseSeeMore: View get() = findViewById(ViewIds.tvShowcaseSeeMore)
    private val tvShowcaseTitle: TextView get() = findViewById(ViewIds.tvShowcaseTitle)
    /**
     * Reads the last visible index from the LinearLayoutManager set in setupRecycler, so the cast
     * fails if another manager is installed, and the value is RecyclerView.NO_POSITION when no
     * card is visible.
     */
    private fun notifyLastVisiblePosition(
        notifyLastVisiblePositionCallback: (Int) -> Unit
    ) {
        (tvShowcaseRecycler.layoutManager as LinearLayoutManager).run {
            val position = findLastVisibleItemPosition()
            notifyLastVisiblePositionCallback(position)
        }
    }

    private fun setupRecycler(
        target: String,
        redirectType: String,
        orderBy: String,
        title: String,
        productDetailCallback: (ProductModel, String) -> Unit,
        similarProductsCallback: (ProductModel) -> Unit,
        addProductToCartCallback: (ProductModel, String) -> Unit,
        removeProductFromCartCallback: (ProductModel, String) -> Unit,
        seeMoreCallback: (String, String, String?, String) -> Unit,
        max: Int,
        notifyLastVisiblePositionCallback: (Int) -> Unit,
        cardsVisibleInRecycler: Float
    ) {
        with(tvShowcaseRecycler) {
            layoutManager = LinearLayoutManager(this@ShowcaseView.context, RecyclerView.HORIZONTAL, false)

            // cardsVisibleInRecycler is handed to the adapter under the name threshold, and max as
            // maxQuantity.
            showcaseAdapter = ShowcaseAdapter(
                target = target,
                redirectType = redirectType,
                orderBy = orderBy,
                title = title,
                context = this@ShowcaseView.context,
                productDetailCallback = productDetailCallback,
                similarProductsCallback = similarProductsCallback,
                addProductCallback = addProductToCartCallback,
                removeProductCallback = removeProductFromCartCallback,
                seeMoreCallback = seeMoreCallback,
                maxQuantity = max,
                analyticsLogger = analyticsLogger,
                threshold = cardsVisibleInRecycler
            )

            this@with.itemAnimator=StateChangeItemAnimator()

            this@with.adapter = showcaseAdapter

            this@with.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Reports only when a drag or fling has fully settled, not on every scroll
                    // frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE)
                        notifyLastVisiblePosition(notifyLastVisiblePositionCallback)

                }
            })
            // Posted so the first report runs after the list has been laid out, since a direct
            // call could find no visible item yet.
            post {
                notifyLastVisiblePosition(notifyLastVisiblePositionCallback)
            }
            // Fills the new adapter, and runs after the adapter is attached so that submitList
            // reaches it.
            updateProductStates()
        }
    }

    /**
     * For each product, asks the callbacks by itemId and stores a copy built by withViewState,
     * where a null stock answer becomes -1 and a null cart-full answer becomes false. With 20
     * products, all 20 are updated but only the first 12 are submitted.
     */
    private fun updateProductStates() {
        products.forEach { product ->
            val quantity = getProductQuantityCallback(product.itemId)
            replaceProduct(
                product.withViewState(
                    newQuantity = quantity,
                    isSpecial = shouldShowAlertCardCallback(product.itemId),
                    stockLimit = (getAvailableQuantityAfterCartUpdate(product.itemId) ?: -1),
                    isOffer = isCartFullCallback() ?: false
                )
            )
        }

        // toMutableList hands the adapter a new list instance on each call rather than the working
        // copy itself.
        showcaseAdapter?.submitList(products.take(12).toMutableList())
    }

    /**
     * Opción para refrescar solo los productos de este showcase
     */
    fun refresh() {
        updateProductStates()
    }

    /**
     * Puts the updated copy at the first index with the same itemId, so with duplicate itemIds
     * every update lands on the first one. In updateProductStates the product comes from products
     * itself, so a match always exists there.
     */
    private fun replaceProduct(updatedProduct: ProductModel) {
        val index = products.indexOfFirst { it.itemId == updatedProduct.itemId }
        products[index] = updatedProduct
    }

    private fun setupListeners(
        seeMoreCallback: (String, String, String?, String) -> Unit
    ) {

        // The click passes the stored routing fields, so it uses whatever the latest showProducts
        // call set.
        tvShowcaseSeeMore.setOnClickListener {
            Logger2.d("ShowcaseViewImpl - setupListeners: title: $title  target: $target  redirectType: $redirectType  orderBy:$orderBy ")

            seeMoreCallback(target, redirectType, orderBy, title)
            analyticsLogger.logVitrinaMoreText()
        }
    }


    fun showProducts(
        target: String,
        redirectType: String,
        orderBy: String,
        title: String,
        products: List<ProductModel>,
        seeMoreCallback: (String, String, String?, String) -> Unit,
        productDetailCallback: (ProductModel, String) -> Unit,
        similarProductsCallback: (ProductModel) -> Unit,
        addProductCallback: (ProductModel, String) -> Unit,
        removeProductCallback: (ProductModel, String) -> Unit,
        getProductsQuantityCallback: (String) -> Int,
        max: Int,
        notifyLastVisiblePositionCallback: (Int) -> Unit,
        shouldShowAlertCardCallback: (String) -> Boolean,
        getAvailableQuantityAfterCartUpdate: (String) -> Int?,
        isCartFullCallback: () -> Boolean?,
        cardsVisibleInRecycler: Float
    ) {
        this.title = title
        this.orderBy = orderBy
        this.target = target
        this.redirectType = redirectType
        this.products = products.toMutableList()
        this.getProductQuantityCallback = getProductsQuantityCallback
        this.shouldShowAlertCardCallback = shouldShowAlertCardCallback
        this.getAvailableQuantityAfterCartUpdate = getAvailableQuantityAfterCartUpdate
        this.isCartFullCallback = isCartFullCallback
        // Fields are set before inflating because the first updateProductStates pass inside
        // setupRecycler reads the callbacks and products, and the views looked up below exist only
        // after this inflate.
        View.inflate(context, LayoutIds.layout_showcase, this)
        setupListeners(
            seeMoreCallback = seeMoreCallback,
        )
        tvShowcaseTitle.text = title
        setupRecycler(
            target = target,
            redirectType = redirectType,
            orderBy = orderBy,
            title = title,
            productDetailCallback = productDetailCallback,
            similarProductsCallback = similarProductsCallback,
            addProductToCartCallback = addProductCallback,
            removeProductFromCartCallback = removeProductCallback,
            seeMoreCallback = seeMoreCallback,
            max = max,
            notifyLastVisiblePositionCallback = notifyLastVisiblePositionCallback,
            cardsVisibleInRecycler = cardsVisibleInRecycler

        )


    }

    /**
     * Only forwards the callback to notificationHub.
     */
    fun setCallback(
        screenNotificationCallback: ScreenNotificationCallback
    ) {
        notificationHub.setCallback(screenNotificationCallback)
    }
}
