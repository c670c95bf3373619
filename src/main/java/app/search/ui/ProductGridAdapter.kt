/*
 * Shows paged search products as grid cards, each with name, brand, prices, badges, offer label,
 * stock state, image and a quantity bar. The adapter creates holders with the country code and a
 * formatter, then hands each non-null Product to ProductViewHolder.bind. Bind fills the card and
 * then the product bar, and wires taps to ProductClickListener as Add or Remove actions. The
 * availabilityText field carries state from one step to the next: bind's stock branch writes it,
 * and the product bar states that show the alert card read it. That step must run before
 * bindProductBar.
 */
package app.search.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.extensions.clearFades
import extensions.hide
import extensions.invisible
import extensions.show
import app.locale.CountryUtils
import app.pricing.ExtraDataProductBar2
import app.pricing.ProductBarState
import app.resources2.ColorResources
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.search.ProductAction
import app.ui.imagesize.ImageSize
import app.ui.imagesize.replaceIdsInUrl
import app.validation.PriceFormatter

import com.bumptech.glide.Glide
import com.norvilio.reg.spid35app.domain.catalog.model.CalculatedPromotion
import com.norvilio.reg.spid35app.search.domain.model.Item
import com.norvilio.reg.spid35app.search.domain.model.Product
import com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard.DarkAlertCard
import com.norvilio.reg.spid35app.style.uicomponent.widgetoffer.OfferLabelView
import com.norvilio.reg.spid35app.style.uicomponent.widgetoffer.OutOfStockLabelView

import pricing.PriceDisplay
import pricing.PriceUtils
import pricing.QuantityState

import java.util.Date

/**
 * Paging adapter for product cards; scale is passed to each holder as the discount ratio, and
 * callback receives every tap.
 */
@SuppressLint("SetTextI18n")
class ProductGridAdapter(
    private val callback: ProductClickListener,
    private val scale: Float
) : PagingDataAdapter<Product, ProductGridAdapter.ProductViewHolder>(ProductViewHolder.ProductDiffCallback()) {

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // A null item throws NullPointerException here, so bind always receives a non-null
        // Product.
        val item = getItem(position)!!
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_gridlayout_product2, parent, false)

        // The country ISO code is read from resources once per created holder, and is then used
        // for every price format and every clarification check that holder makes.
        val country = parent.context.resources.getString(StringResources.country_iso)
        val priceFormatter = PriceFormatter()

        return ProductViewHolder(view, callback, country, priceFormatter, scale, parent.context)
    }

    /** SearchItemAnimator's fades stay on a recycled row; the next product's bind needs them cleared. */
    override fun onViewRecycled(holder: ProductViewHolder) {
        // These are the holder's public views; the other views get no fade clearing.
        with(holder) { listOf(onlyButton, onlyButtonDisabled, composedCard, addButton, deleteButton, deleteLastButton, availabilityView) }
            .forEach(View::clearFades)
    }

    /**
     * Holds one card's views and binds a Product to them; callback, country, priceFormatter and
     * ratio come from the adapter, and context is used for price display text.
     */
    class ProductViewHolder(
        view: View,
        private val callback: ProductClickListener,
        private val country: String,
        private val priceFormatter: PriceFormatter,
        private val ratio: Float,
        private val context: Context
    ) : RecyclerView.ViewHolder(view) {
        companion object {
            /**
             * Milliseconds compared against the gap between two taps on the card container.
             */
            private const val DOUBLE_CLICK_TIME_TRESHOLD: Long = 500
        }

        /**
         * Time of the previous container tap in epoch milliseconds; null until the first tap on
         * this holder, and kept across rebinds.
         */
        private var lastClickTime: Long? = null
        private val nameView: TextView = view.findViewById(ViewIds.tv_product_name_item)
        private var ppumView: TextView = view.findViewById(ViewIds.tvPpum)
        private var saleUnitView: TextView = view.findViewById(ViewIds.tvSaleUnit)
        private var productImage: ImageView = view.findViewById(ViewIds.iv_product_icon)
        private var priceView: TextView = view.findViewById(ViewIds.tv_product_price_item)
        private var strikethroughPriceView: TextView =
            view.findViewById(ViewIds.tv_product_price_item_red_strikethrough)
        private var purplePriceView: TextView = view.findViewById(ViewIds.tv_product_price_purple_item)
        private var containerLayout: ConstraintLayout = view.findViewById(ViewIds.cl_product_container)
        private val outOfStockView: OutOfStockLabelView = view.findViewById(ViewIds.outOfStockView)
        private val carefulPricesIcon: ImageView = view.findViewById(ViewIds.ivCard1)
        private val bestPriceIcon: ImageView = view.findViewById(ViewIds.ivCard2)
        private val offerView: OfferLabelView = view.findViewById(ViewIds.offerView)
        private val brandView: AppCompatTextView = view.findViewById(ViewIds.tvBrand)

        /**
         * The quantity controls below are looked up inside the product bar, not the whole card.
         */
        private val productBar: ConstraintLayout = view.findViewById(ViewIds.product_bar)
        private val quantityView: TextView = productBar.findViewById(ViewIds.tvQuantityComposed)
        val addButton: ImageButton = productBar.findViewById(ViewIds.ibAddProduct)
        val deleteButton: ImageButton = productBar.findViewById(ViewIds.ibDeleteProduct)
        val deleteLastButton: ImageButton = productBar.findViewById(ViewIds.ibDeleteLastProduct)
        val composedCard: CardView = productBar.findViewById(ViewIds.cvComposed)
        val onlyButton: View = productBar.findViewById(ViewIds.cvOnlyButton)
        val onlyButtonDisabled: android.view.View = productBar.findViewById(ViewIds.cvOnlyButtonDisabled)
        private val similarProductsButton: android.view.View = productBar.findViewById(ViewIds.cvSimilarProducts)
        private val clarificationsView: TextView = view.findViewById(ViewIds.tvClarifications)
        val availabilityView: DarkAlertCard = view.findViewById(ViewIds.dacAvailability)
        /**
         * Written by bind's stock branches and read by applyAddState and applyUnavailableState;
         * branches that don't assign it leave whatever an earlier bind of this holder stored.
         */
        private var availabilityText: String = ""

        /**
         * Fills the card in a fixed order: price display, badges, price and offer, promotions,
         * stock state, product bar, click listeners. Later steps can override earlier ones; for
         * example NoQuantity hides prices set just above.
         */
        fun bind(itemProductGeneral: Product) {
            // Only the first item is shown; a null or empty items list throws here.
            val item = itemProductGeneral.items?.firstOrNull()!!
            nameView.text = item.name
            brandView.text = itemProductGeneral.brand
            // A missing unit becomes an empty string and a missing multiplier becomes 1.0, so
            // quantity formatting below always has values.
            val itemMeasurementUnit = itemProductGeneral.itemsMeasurementUnit ?: ""
            val itemUnitMultiplier = itemProductGeneral.itemsUnitMultiplier ?: 1.0

            val display = PriceUtils.buildPriceDisplay(
                ppum = itemProductGeneral.skuDataMeasurementUnitUn,
                pum = itemProductGeneral.itemsMeasurementUnit,
                discountPerUnitMeasurementValue = itemProductGeneral.itemsUnitMultiplier,
                priceFormatter = priceFormatter,
                salePrice = itemProductGeneral.pricePerMeasurementUnit,
                country = country,
                context = context,
                checkoutLabelResId = StringResources.price_per_measurement,
                ppumLabel = itemProductGeneral.displayPpumUnit
            )

            // GONE collapses the sale-unit line when only ppum shows, while the INVISIBLE cases
            // keep the space so card heights stay aligned.
            when (display) {
                is PriceDisplay.ShowBoth -> {
                    ppumView.text = display.ppum
                    ppumView.visibility = View.VISIBLE
                    saleUnitView.text = display.saleUnit
                    saleUnitView.visibility = View.VISIBLE
                }
                is PriceDisplay.ShowPpum -> {
                    ppumView.text = display.ppum
                    ppumView.visibility = View.VISIBLE
                    saleUnitView.visibility = View.GONE
                }
                is PriceDisplay.ShowSaleUnit -> {
                    ppumView.visibility = View.INVISIBLE
                    saleUnitView.text = display.saleUnit
                    saleUnitView.visibility = View.VISIBLE
                }
                is PriceDisplay.Hidden -> {
                    ppumView.visibility = View.INVISIBLE
                    saleUnitView.visibility = View.INVISIBLE
                }
                else -> {
                    ppumView.visibility = View.INVISIBLE
                    saleUnitView.visibility = View.INVISIBLE
                }
            }

            val quantity = itemProductGeneral.quantity

            // The first badge slot is always filled first. With carefulPrices and bestPrice both
            // true, both icons show; with only bestPrice, its drawable goes into the carefulPrices
            // slot and the second slot is invisible.
            itemProductGeneral.badges?.let { badges ->
                if (badges.carefulPrices == true) {
                    carefulPricesIcon.setImageResource(DrawableIds.ic_careful_prices)
                    carefulPricesIcon.show()
                    if (badges.bestPrice == true) {
                        bestPriceIcon.setImageResource(DrawableIds.minimalprice)
                        bestPriceIcon.show()
                    } else {
                        bestPriceIcon.invisible()
                    }
                } else if (badges.bestPrice == true) {
                    carefulPricesIcon.setImageResource(DrawableIds.minimalprice)
                    carefulPricesIcon.show()
                    bestPriceIcon.invisible()
                } else {
                    bestPriceIcon.invisible()
                    carefulPricesIcon.invisible()
                }
            } ?: run {
                bestPriceIcon.invisible()
                carefulPricesIcon.invisible()
            }

            // Missing prices become 0.0f before the discount check; the discount ratio is the
            // adapter's scale.
            val promo = item.prices?.price ?: 0.0f
            val regular = item.prices?.listPrice ?: 0.0f
            val showDiscount = PriceUtils.shouldShowDiscount(promo, regular, discountRatio = ratio)

            if (showDiscount) {
                priceView.visibility = View.GONE
                purplePriceView.visibility = View.VISIBLE
                strikethroughPriceView.visibility = View.VISIBLE

                // Assignment replaces the whole paint flag set with the strike-through flag alone.
                strikethroughPriceView.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                purplePriceView.text = priceFormatter.format(item.prices?.price, country)
                strikethroughPriceView.text =
                    priceFormatter.format(item.prices?.listPrice, country)

                // The discount case styles the offer label purple with white text; the promotions
                // block below can restyle, retext or reshow it.
                offerView.setBackground(DrawableIds.ic_button_round_dark_purple_corner_offer_6)
                offerView.setTextColor(ColorResources.white)
                offerView.setText(itemView.resources.getString(StringResources.offer))
                offerView.show()
            } else {
                priceView.visibility = View.VISIBLE
                purplePriceView.visibility = View.GONE
                strikethroughPriceView.visibility = View.GONE
                priceView.text = priceFormatter.format(item.prices?.price, country)
                // Hidden here, but a non-empty promotion list below shows the label again even
                // without a price discount.
                offerView.hide()
            }

            var offerText = ""
            var promotionText: List<CalculatedPromotion>? = itemProductGeneral.calculatedPromotions

            // Clarifications show only where the country allows them and the product has no
            // discount. Countries without clarifications use invisible rather than hide, keeping
            // the space.
            if (!promotionText.isNullOrEmpty()) {
                if (CountryUtils.shouldShowClarifications(country)) {
                    if (!itemProductGeneral.isProductWithDiscount()) {
                        clarificationsView.show()
                    } else {
                        clarificationsView.hide()
                    }
                } else {
                    clarificationsView.invisible()
                }

                // Only the first promotion decides the label. One with any cards gets yellow with
                // black text; otherwise it gets purple with white text.
                if (promotionText[0].cards.size > 0) {
                    offerView.setBackground(DrawableIds.ic_button_round_york_yellow_corner_offer_6)
                    offerView.setTextColor(ColorResources.black)
                } else {
                    offerView.setBackground(DrawableIds.ic_button_round_dark_purple_corner_offer_6)
                    offerView.setTextColor(ColorResources.white)
                }
                // Type "offer" uses the localized offer word, and otherwise the promotion's own
                // text. If that text is null, offerText stays empty and an empty label is still
                // shown.
                if (promotionText[0].type == "offer")
                    offerText = itemView.resources.getString(StringResources.offer)
                else if (promotionText[0].text != null)
                    offerText = promotionText[0].text ?: ""

                offerView.setText(offerText)
                offerView.show()
            } else {
                if (CountryUtils.shouldShowClarifications(country))
                    clarificationsView.hide()
                else
                    clarificationsView.invisible()
            }

            // A null view type is treated as NonItem(false). Each branch reloads the image and
            // resets the colour filter. A recycled holder may still carry the greyscale filter
            // from a NoQuantity bind.
            when (val productViewType = itemProductGeneral.productViewType ?: QuantityState.NonItem(false)) {
                is QuantityState.NonItem -> {
                    loadImage(item)
                    // An identity ColorMatrix leaves colours unchanged, so this filter undoes any
                    // earlier greyscale.
                    val matrix = ColorMatrix()
                    val filter = ColorMatrixColorFilter(matrix)
                    productImage.colorFilter = filter
                    outOfStockView.invisible()
                }
                is QuantityState.UniqueItem -> {
                    loadImage(item)
                    val matrix = ColorMatrix()
                    val filter = ColorMatrixColorFilter(matrix)
                    productImage.colorFilter = filter
                    outOfStockView.invisible()
                }
                is QuantityState.CommonItem -> {
                    loadImage(item)
                    val matrix = ColorMatrix()
                    val filter = ColorMatrixColorFilter(matrix)
                    productImage.colorFilter = filter
                    outOfStockView.invisible()
                }
                is QuantityState.ItemQuantityNotAvailable -> {
                    loadImage(item)
                    val matrix = ColorMatrix()
                    val filter = ColorMatrixColorFilter(matrix)
                    productImage.colorFilter = filter

                    // Uses the state's own value, not the product quantity, and omits the unit.
                    // The singular string is chosen when that value is 1.
                    val itemQuantity = PriceUtils.formatMeasurement(
                        quantity = productViewType.value,
                        unitWeight = itemUnitMultiplier,
                        measurementUnitUn = itemMeasurementUnit,
                        omitUnit = true
                    )

                    val quantityText =
                        itemView.resources.getString(
                            if (productViewType.value == 1)
                                StringResources.available_quantity_unique
                            else StringResources.available_quantity
                        )
                    outOfStockView.invisible()

                    // The string resource is used as a format pattern with the formatted quantity
                    // as its argument; the result waits in availabilityText until the product bar
                    // shows it.
                    availabilityText = "${quantityText.format(itemQuantity)}"
                }
                is QuantityState.AvailableQuantity -> {
                    loadImage(item)
                    val matrix = ColorMatrix()
                    val filter = ColorMatrixColorFilter(matrix)
                    productImage.colorFilter = filter

                    // Unlike ItemQuantityNotAvailable, this uses the product's quantity field for
                    // both the formatting and the singular-or-plural choice.
                    val itemQuantity = PriceUtils.formatMeasurement(
                        quantity = quantity,
                        unitWeight = itemUnitMultiplier,
                        measurementUnitUn = itemMeasurementUnit,
                        omitUnit = true
                    )

                    val quantityText =
                        itemView.resources.getString(
                            if (quantity == 1)
                                StringResources.available_quantity_unique
                            else StringResources.available_quantity
                        )
                    outOfStockView.invisible()

                    availabilityText = "${quantityText.format(itemQuantity)}"
                }
                is QuantityState.CartLimit -> {
                    loadImage(item)
                    val matrix = ColorMatrix()
                    val filter = ColorMatrixColorFilter(matrix)
                    productImage.colorFilter = filter
                    outOfStockView.invisible()
                    // At the cart limit the alert text is fixed and does not depend on quantity.
                    availabilityText =
                        itemView.resources.getString(StringResources.maximum_reached)
                }
                is QuantityState.NoQuantity -> {
                    loadImage(item)
                    // Greyscale image for products without stock
                    val matrix = ColorMatrix()
                    // Saturation 0 turns the image to greyscale.
                    matrix.setSaturation(0f)
                    val filter = ColorMatrixColorFilter(matrix)
                    productImage.colorFilter = filter

                    // Runs after the price and offer blocks, so it overrides whatever they showed.
                    // The next bind shows them again because those blocks set visibility
                    // explicitly.
                    offerView.hide()
                    priceView.hide()
                    purplePriceView.hide()
                    strikethroughPriceView.hide()
                    outOfStockView.show()

                    if (CountryUtils.shouldShowClarifications(country)) {
                        clarificationsView.hide()
                    } else {
                        clarificationsView.invisible()
                    }
                }
            }

            // Must run after the stock branch, since the bar states read availabilityText. A null
            // state leaves the bar as the previous bind left it.
            bindProductBar(state = itemProductGeneral.productBarDataInput2)

            // The callback fires when isDoubleTap is true, which is the first tap or a tap more
            // than 500 ms after the last. Each tap then records its time, so taps at 0 and 300 ms
            // fire only at 0.
            containerLayout.setOnClickListener {
                val currentTime = Date().time
                if (isDoubleTap(lastClickTime, currentTime))
                    callback.onProductLongPressed(itemProductGeneral)
                lastClickTime = currentTime
            }

            // Listeners are set again on each bind so they capture this bind's product, not one
            // left by a recycled holder.
            similarProductsButton.setOnClickListener {
                callback.onProductSelected(itemProductGeneral)
            }

            onlyButtonDisabled.setOnClickListener {
                callback.onProductFilterChanged(
                    ProductAction.Add(
                        itemProductGeneral.copy(position = layoutPosition, adapterPosition = adapterPosition)
                    )
                )
            }

            onlyButton.setOnClickListener {
                callback.onProductFilterChanged(
                    ProductAction.Add(
                        itemProductGeneral.copy(position = layoutPosition, adapterPosition = adapterPosition)
                    )
                )
            }

            addButton.setOnClickListener {
                callback.onProductFilterChanged(
                    ProductAction.Add(
                        itemProductGeneral.copy(position = layoutPosition, adapterPosition = adapterPosition)
                    )
                )
            }

            deleteButton.setOnClickListener {
                callback.onProductFilterChanged(
                    ProductAction.Remove(itemProductGeneral.copy(adapterPosition = adapterPosition))
                )
            }

            deleteLastButton.setOnClickListener {
                callback.onProductFilterChanged(
                    ProductAction.Remove(itemProductGeneral.copy(adapterPosition = adapterPosition))
                )
            }
        }

        /**
         * A null or empty image list starts no load, and the view is cleared to the empty placeholder.
         */
        private fun loadImage(item: Item) {
            if (item.images.isNullOrEmpty()) {
                // Clearing cancels any pending Glide request for this view, so a slow load for an
                // earlier product cannot land on this row.
                Glide.with(productImage).clear(productImage)
                productImage.setImageResource(DrawableIds.img_rectangle_empty_product)
                return
            }
            item.images?.let {
                if (it.isNotEmpty()) {
                    // Only the first image is loaded, with its URL rewritten by replaceIdsInUrl
                    // for ImageSize.PLP(). The placeholder shows while loading, and the error
                    // drawable shows on failure.
                    val imageUrl = it[0].replaceIdsInUrl(ImageSize.PLP())

                    Glide
                        .with(productImage)
                        .load(imageUrl)
                        .placeholder(DrawableIds.img_rectangle_empty_product)
                        .error(DrawableIds.ic_error_red_circle)
                        .into(productImage)
                }
            }
        }

        /**
         * Returns true when there was no earlier tap or the gap exceeds
         * DOUBLE_CLICK_TIME_TRESHOLD. A gap of 600 gives true; a gap of 500 or less gives false.
         */
        private fun isDoubleTap(lastClickTime: Long?, currentTime: Long): Boolean =
            (lastClickTime == null || (currentTime - lastClickTime) > DOUBLE_CLICK_TIME_TRESHOLD)

        /**
         * With bar data, negatives are formatted as 0 using the bar's multiplier and unit. Without
         * it, the raw value is printed, so -2 gives "-2".
         */
        private fun formatQuantity(value: Int, barData: ExtraDataProductBar2?): String {
            val quantity = value.coerceAtLeast(0)
            return barData?.let {
                PriceUtils.formatMeasurement(quantity, it.unitMultiplier, it.measurementUnitUn)
            } ?: value.toString()
        }

        /**
         * Maps each bar state to one apply function. Each apply function sets the visibility of
         * every bar control, so no control keeps its state from a previous bind.
         */
        private fun bindProductBar(state: ProductBarState?) {
            when (state) {
                is ProductBarState.Default -> applyToggleState(isDisabled = false)
                is ProductBarState.NoneProduct -> applyToggleState(isDisabled = state.forceDisableAddButton)
                is ProductBarState.DisabledProduct -> applyDisabledState(state.quantity, state.extraDataProductBar)
                is ProductBarState.ProductsState -> when (state) {
                    is ProductBarState.ProductsState.QuantityNotAvailableProduct -> applyAddState(state.quantity, state.forceDisableAddButton, state.extraDataProductBar)
                    is ProductBarState.ProductsState.LimitedProducts -> applyUnavailableState(state.quantity, state.showAlertCard, state.extraDataProductBar)
                    is ProductBarState.ProductsState.OneProduct -> applyMaxState(state.quantity, state.forceDisableAddButton, state.extraDataProductBar)
                    is ProductBarState.ProductsState.ManyProducts -> applyLimitState(state.quantity, state.forceDisableAddButton, state.extraDataProductBar)
                }
                null -> {
                }
            }
        }

        /**
         * Single-button mode. Both button variants send the same Add action from bind, so
         * disabling only swaps which view is shown.
         */
        private fun applyToggleState(isDisabled: Boolean) {
            if (isDisabled) {
                onlyButtonDisabled.show()
                onlyButton.hide()
            } else {
                onlyButtonDisabled.hide()
                onlyButton.show()
            }
            addButton.hide()
            deleteButton.hide()
            deleteLastButton.hide()
            quantityView.hide()
            composedCard.hide()
            availabilityView.invisible()
            similarProductsButton.hide()
        }

        private fun applyAddState(quantity: Int, isDisabled: Boolean, barData: ExtraDataProductBar2?) {
            quantityView.text = formatQuantity(quantity, barData)
            onlyButton.hide()
            onlyButtonDisabled.hide()
            addButton.show()
            if (isDisabled) {
                // Alpha only dims the button; the listener set in bind still sends Add when it is
                // tapped.
                addButton.alpha = 0.5f
            } else {
                addButton.alpha = 1f
            }
            // A quantity of exactly 1 shows the delete-last button in place of the plain delete.
            // Any other value, including 0, shows the plain delete.
            if (quantity == 1) {
                deleteLastButton.show()
                deleteButton.hide()
            } else {
                deleteLastButton.hide()
                deleteButton.show()
            }
            quantityView.show()
            composedCard.show()

            // This is one of two states that show the alert card, using the availabilityText
            // stored by bind.
            availabilityView.show()
            availabilityView.setText(availabilityText)
            similarProductsButton.hide()
        }

        /**
         * One product: the delete-last button always shows and quantity is not checked.
         */
        private fun applyMaxState(quantity: Int, isDisabled: Boolean, barData: ExtraDataProductBar2?) {
            quantityView.text = formatQuantity(quantity, barData)
            onlyButton.hide()
            onlyButtonDisabled.hide()
            deleteLastButton.show()
            deleteButton.hide()
            addButton.show()
            if (isDisabled) {
                addButton.alpha = 0.5f
            } else {
                addButton.alpha = 1f
            }
            quantityView.show()
            composedCard.show()
            availabilityView.invisible()
            similarProductsButton.hide()
        }

        /**
         * Many products: the plain delete button always shows and the alert card stays invisible.
         */
        private fun applyLimitState(quantity: Int, isDisabled: Boolean, barData: ExtraDataProductBar2?) {
            quantityView.text = formatQuantity(quantity, barData)
            onlyButton.hide()
            onlyButtonDisabled.hide()
            addButton.show()
            if (isDisabled) {
                addButton.alpha = 0.5f
            } else {
                addButton.alpha = 1f
            }
            deleteLastButton.hide()
            deleteButton.show()
            quantityView.show()
            composedCard.show()
            availabilityView.invisible()
            similarProductsButton.hide()
        }

        /**
         * Hides every quantity control and shows only the similar-products button. That button
         * opens the product through onProductSelected.
         */
        private fun applyDisabledState(quantity: Int, barData: ExtraDataProductBar2?) {
            quantityView.text = formatQuantity(quantity, barData)
            onlyButton.hide()
            onlyButtonDisabled.hide()
            addButton.hide()
            deleteButton.hide()
            deleteLastButton.hide()
            quantityView.hide()
            composedCard.hide()
            availabilityView.invisible()
            similarProductsButton.show()
        }

        /**
         * The add button ends shown at half alpha, whatever the quantity. The alert card shows
         * availabilityText only when showAlertCard is true.
         */
        private fun applyUnavailableState(quantity: Int, showAlertCard: Boolean, barData: ExtraDataProductBar2?) {
            quantityView.text = formatQuantity(quantity, barData)
            onlyButton.hide()
            onlyButtonDisabled.hide()
            addButton.hide()
            if (quantity == 1) {
                deleteLastButton.show()
                deleteButton.hide()
            } else {
                deleteLastButton.hide()
                deleteButton.show()
            }
            quantityView.show()
            composedCard.show()
            addButton.show()
            addButton.alpha = 0.5f
            if (showAlertCard) {
                availabilityView.show()
                availabilityView.setText(availabilityText)
            } else {
                availabilityView.invisible()
            }
            similarProductsButton.hide()
        }

        /**
         * Products are matched by id, and contents count as equal when name and id match. DiffUtil
         * sends no change for such a pair, so a change to other fields alone does not rebind the
         * row.
         */
        class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {
            override fun areItemsTheSame(
                oldItem: Product,
                newItem: Product
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Product,
                newItem: Product
            ): Boolean {
                return oldItem.name == newItem.name && oldItem.id == newItem.id
            }
        }
    }
}
