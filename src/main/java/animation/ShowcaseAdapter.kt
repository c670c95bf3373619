/*
 * Backs a RecyclerView of product cards followed by one trailing "see more" card. A new list goes
 * to submitList, which hands it to an AsyncListDiffer. The differ matches products by itemId and
 * compares a fixed set of fields. When a matched product changed, it emits a StateTransition
 * holding the old and new bar state. ProductViewHolder.bind fills in the name, prices, badges,
 * promotion label and stock text, then routes the product's ProductBarState to one of the bar
 * layouts, which read the stock text bind has just stored. Taps leave through the constructor
 * callbacks, and onViewRecycled clears fades before a card is reused.
 */
package animation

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

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.extensions.clearFades
import extensions.gone
import extensions.invisible
import extensions.visible
import app.locale.CountryUtils
import app.pricing.ExtraDataProductBar2
import app.pricing.ProductBarState
import app.pricing.StateTransition
import app.pricing.hasDiscount
import app.resources2.R
import app.ui.imagesize.ImageSize
import app.ui.imagesize.replaceIdsInUrl
import app.validation.PriceFormatter
import analytics.SpidAnalyticsLogger as AnalyticsLogger
import pricing.PriceDisplay
import pricing.PriceUtils
import pricing.QuantityState

import com.bumptech.glide.Glide
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard.DarkAlertCard
import com.norvilio.reg.spid35app.style.uicomponent.widgetoffer.OfferLabelView
import com.norvilio.reg.spid35app.style.uicomponent.widgetoffer.OutOfStockLabelView

import logging.Logger as Logger2

import java.util.Date

/**
 * The adapter passes threshold to the discount check as the ratio, shows maxQuantity on the
 * see-more card, and hands title to every product callback so the caller knows which showcase a
 * tap came from.
 */
@SuppressLint("SetTextI18n")
class ShowcaseAdapter(
    val target: String,
    val redirectType: String,
    val orderBy: String,
    val title: String,
    val context: Context,
    val productDetailCallback: (ProductModel, title: String) -> Unit,
    val similarProductsCallback: (ProductModel) -> Unit,
    val addProductCallback: (ProductModel, title: String) -> Unit,
    val removeProductCallback: (ProductModel, title: String) -> Unit,
    val seeMoreCallback: (String, String, String?, String) -> Unit,
    val maxQuantity: Int,
    val analyticsLogger: AnalyticsLogger,
    val threshold: Float
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Tells the differ how to match old and new products and when a matched product needs
     * rebinding.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<ProductModel>() {
        override fun areItemsTheSame(oldItem: ProductModel, newItem: ProductModel): Boolean {
            // Identity is itemId alone, so a product whose fields change keeps its position and is
            // treated as a change, not as a removal followed by an insertion.
            return oldItem.itemId == newItem.itemId
        }

        override fun areContentsTheSame(oldItem: ProductModel, newItem: ProductModel): Boolean {
            return oldItem.isContentsEqual(newItem)
        }

        // DiffUtil calls this only for pairs already matched by itemId whose contents differ. The
        // result carries both bar states. For example, quantity going from 1 to 2 might move
        // NoneProduct to OneProduct, and the payload would hold both, so an animator can tell
        // which bar layout the card is leaving and which it is entering.
        override fun getChangePayload(oldItem: ProductModel, newItem: ProductModel): Any? {
            return if (!oldItem.isContentsEqual(newItem)) {
                StateTransition(
                    oldState = oldItem.productBarDataInput2,
                    newState = newItem.productBarDataInput2
                )
            } else null
        }
    }
    /**
     * Computes diffs off the main thread and posts the updates to this adapter when they are
     * ready.
     */
    private val differ = AsyncListDiffer(this, diffCallback)
    /**
     * Compares the listed fields one by one. The bar state is compared only by its concrete class,
     * so two OneProduct states with different inner data count as equal here; quantity is compared
     * separately. Fields not listed, such as brand, badges, imageUrl, calculatedPromotions and
     * productViewType, never mark an item as changed on their own.
     */
    private fun ProductModel.isContentsEqual(comparable: ProductModel): Boolean {
        return itemId == comparable.itemId && quantity == comparable.quantity &&
                description == comparable.description && name == comparable.name &&
                price == comparable.price && listPrice == comparable.listPrice &&
                availableQuantity == comparable.availableQuantity && pricePerMeasurementUnit == comparable.pricePerMeasurementUnit &&
                cartLimit == comparable.cartLimit && categoryId == comparable.categoryId &&
                skuDataMeasurementUnitUn == comparable.skuDataMeasurementUnitUn &&
                itemsMeasurementUnit == comparable.itemsMeasurementUnit &&
                itemsUnitMultiplier == comparable.itemsUnitMultiplier && ean == comparable.ean &&
                displayPpumUnit == comparable.displayPpumUnit &&
                showAlertCard == comparable.showAlertCard &&
                forceDisableAddButton == comparable.forceDisableAddButton &&
                this.productBarDataInput2::class.java.name == comparable.productBarDataInput2::class.java.name
    }

    /** StateChangeItemAnimator's fades stay on a card that goes to the pool; the next product's bind needs them cleared. */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ProductViewHolder)?.run {
            // Holders of other types are skipped by the safe cast. For product cards, only these
            // seven views have their fades cleared.
            listOf(onlyButton, onlyButtonDisabled, composedCard, addButton, deleteButton, deleteLastButton, availabilityAlert)
                .forEach(View::clearFades)
        }
    }

    // The last position holds the "see more" card
    override fun getItemCount(): Int = items.size + 1

    /**
     * Layout ids double as view types. Position items.size is one past the last product, so with
     * an empty list position 0 is the see-more card.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == items.size) R.layout.card_product_see_more
        else R.layout.card_product2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The cast holds because onCreateViewHolder builds a ProductViewHolder for exactly
            // this view type.
            R.layout.card_product2 -> (holder as ProductViewHolder).bind(items[position])
            R.layout.card_product_see_more -> (holder as SeeMoreViewHolder).bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.card_product2 -> {
                // Each product holder reads the country code once from resources and gets its own
                // PriceFormatter; bind uses the country for every price and clarification
                // decision.
                ProductViewHolder(
                    view = LayoutInflater.from(context)
                        .inflate(R.layout.card_product2, parent, false),
                    country = parent.context.resources.getString(R.string.country_iso),
                    priceFormatter = PriceFormatter()
                )
            }

            R.layout.card_product_see_more -> {
                SeeMoreViewHolder(
                    view = LayoutInflater.from(context)
                        .inflate(R.layout.card_product_see_more, parent, false)
                )
            }

            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    /**
     * AsyncListDiffer ignores a call that passes the very list instance it already holds. A caller
     * must therefore send a new list object for a change to be diffed.
     */
    fun submitList(list: MutableList<ProductModel>) {
        differ.submitList(list)
    }

    /**
     * Reads the differ's current list, so positions change only once a submitted diff has been
     * applied. getItemCount, getItemViewType and onBindViewHolder all index into this list.
     */
    val items: MutableList<ProductModel>
        get() = differ.currentList


    inner class ProductViewHolder(
        view: View,
        private val country: String,
        private val priceFormatter: PriceFormatter
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Holds the time of the last tap on the card body, or null before any tap. It lives on the
         * holder, so it carries over when the holder is rebound to another product.
         */
        private var lastClickTime: Long? = null
        private var container: ConstraintLayout = view.findViewById(R.id.containerCardProduct)
        private var productImage: AppCompatImageView = view.findViewById(R.id.ivProduct)
        private var description: AppCompatTextView = view.findViewById(R.id.tvDescription)
        private var price: AppCompatTextView = view.findViewById(R.id.tvPrice)
        private var oldPrice: AppCompatTextView = view.findViewById(R.id.tvOldPrice)
        private var priceWithDiscount: AppCompatTextView =
            view.findViewById(R.id.tvPriceWithDiscount)
        private var ppumLabel: AppCompatTextView = view.findViewById(R.id.tvPpumShowcase)
        private var clarifications: TextView = view.findViewById(R.id.tvClarifications)
        private val saleUnitLabel: TextView = itemView.findViewById(R.id.tvSaleUnitShowcase)

        private val outOfStockView: OutOfStockLabelView =
            itemView.findViewById(R.id.outOfStockView)
        private var carefulPricesBadge: ImageView = view.findViewById(R.id.ivShowcaseCard1)
        private var bestPriceBadge: ImageView = view.findViewById(R.id.ivShowcaseCard2)
        private val offerLabel: OfferLabelView = itemView.findViewById(R.id.offerView)
        private val brandLabel: AppCompatTextView = view.findViewById(R.id.tvBrand)
        private val productBar: ConstraintLayout = itemView.findViewById(R.id.product_bar)

        /**
         * The quantity label and the buttons below live inside the product bar, so they are looked
         * up from it rather than from the whole card.
         */
        private val quantityLabel: TextView = productBar.findViewById(R.id.tvQuantityComposed)
        /**
         * These bar views are public so that onViewRecycled can clear their fades.
         */
        val addButton: ImageButton = productBar.findViewById(R.id.ibAddProduct)
        val deleteButton: ImageButton = productBar.findViewById(R.id.ibDeleteProduct)
        val deleteLastButton: ImageButton = productBar.findViewById(R.id.ibDeleteLastProduct)
        val composedCard: CardView = productBar.findViewById(R.id.cvComposed)
        val onlyButton: View = productBar.findViewById(R.id.cvOnlyButton)
        val onlyButtonDisabled: View =
            productBar.findViewById(R.id.cvOnlyButtonDisabled)
        private val similarButton: View = productBar.findViewById(R.id.cvSimilarProducts)
        val availabilityAlert: DarkAlertCard = itemView.findViewById(R.id.dacAvailability)
        /**
         * Set by bind from the quantity state, then shown by showQuantityLimit and
         * showSelectedState through the availability alert. Branches in bind that do not assign it
         * leave the text from an earlier bind of this holder.
         */
        private var stockText = ""

        /**
         * Shows the quantity bar along with the alert text. When the quantity is exactly 1 the
         * minus control is replaced by the delete-last button, so removing the last unit uses its
         * own button.
         */
        private fun showQuantityLimit(
            quantity: Int,
            forceDisableAddButton: Boolean,
            extraData: ExtraDataProductBar2?
        ) {
            quantityLabel.text = formatQuantity(quantity, extraData)
            onlyButton.gone()
            onlyButtonDisabled.gone()
            addButton.visible()
            if (forceDisableAddButton) {
                // A forced disable only dims the button; it stays visible and its click listener
                // is still set.
                addButton.alpha = 0.5f
            } else addButton.alpha = 1.0f
            if (quantity == 1) {
                deleteLastButton.visible()
                deleteButton.gone()
            } else {
                deleteLastButton.gone()
                deleteButton.visible()
            }
            quantityLabel.visible()
            composedCard.visible()
            availabilityAlert.visible()
            availabilityAlert.setText(stockText)
            similarButton.gone()
        }

        /**
         * Hides the whole bar except the similar-products button. The alert is made invisible
         * rather than gone, so it keeps its space and the card height stays stable.
         */
        private fun showUnavailable(quantity: Int, extraData: ExtraDataProductBar2?) {
            quantityLabel.text = formatQuantity(quantity, extraData)
            onlyButton.gone()
            onlyButtonDisabled.gone()
            addButton.gone()
            deleteButton.gone()
            deleteLastButton.gone()
            quantityLabel.gone()
            composedCard.gone()
            availabilityAlert.invisible()
            similarButton.visible()
        }

        /**
         * Shows the single add button, using the disabled-looking variant when forced. Both
         * variants call addProductCallback in bind, so the difference here is only visual.
         */
        private fun showOutOfStockState(forceDisableAddButton: Boolean) {
            if (forceDisableAddButton) {
                onlyButtonDisabled.visible()
                onlyButton.gone()
            } else {
                onlyButtonDisabled.gone()
                onlyButton.visible()
            }
            addButton.gone()
            deleteButton.gone()
            deleteLastButton.gone()
            quantityLabel.gone()
            composedCard.gone()
            availabilityAlert.invisible()
            similarButton.gone()
        }


        /**
         * The state names and handler names do not line up. OneProduct goes to
         * showActiveState, LimitedProducts to showSelectedState, and ManyProducts to
         * showDisabledState. Default behaves like NoneProduct with the add button enabled.
         */
        private fun dispatchState(state: ProductBarState) {
            when (state) {
                is ProductBarState.Default -> {
                    // Default carries no data, so the add button is shown enabled.
                    showOutOfStockState(false)
                }
                is ProductBarState.DisabledProduct -> {
                    val quantity = state.quantity
                    val extraData = state.extraDataProductBar
                    showUnavailable(quantity, extraData)
                }
                is ProductBarState.NoneProduct -> {
                    val forceDisableAddButton = state.forceDisableAddButton
                    showOutOfStockState(forceDisableAddButton)
                }
                is ProductBarState.ProductsState.OneProduct -> {
                    val quantity = state.quantity
                    val forceDisableAddButton = state.forceDisableAddButton
                    val extraData = state.extraDataProductBar
                    showActiveState(quantity, forceDisableAddButton, extraData)
                }
                is ProductBarState.ProductsState.LimitedProducts -> {
                    val quantity = state.quantity
                    val showQuantityMessage = state.showAlertCard
                    val extraData = state.extraDataProductBar
                    showSelectedState(quantity, showQuantityMessage, extraData)
                }
                is ProductBarState.ProductsState.ManyProducts -> {
                    val quantity = state.quantity
                    val forceDisableAddButton = state.forceDisableAddButton
                    val extraData = state.extraDataProductBar
                    showDisabledState(quantity, forceDisableAddButton, extraData)
                }
                is ProductBarState.ProductsState.QuantityNotAvailableProduct -> {
                    val quantity = state.quantity
                    val forceDisableAddButton = state.forceDisableAddButton
                    val extraData = state.extraDataProductBar
                    showQuantityLimit(quantity, forceDisableAddButton, extraData)
                }
            }
        }

        /**
         * Requests the showcase size by rewriting ids in the URL and decodes at 128x128. A null
         * URL gives a null model, which leaves the placeholder drawable in place.
         */
        private fun loadImage(url: String?) {
            val size = ImageSize.SHOWCASE()
            Glide.with(context)
                .load(url?.replaceIdsInUrl(size)).override(128, 128)
                .fitCenter()
                .placeholder(R.drawable.ic_error_red_circle).into(productImage)
        }

        // Ignores clicks that arrive within 500 ms of the previous one
        private fun isClickAllowed(lastClick: Long?, time: Long): Boolean {
            // Example: last tap at 1000 ms, a new tap at 1400 ms gives 400, which is not over 500,
            // so the tap is refused; a tap at 1501 ms gives 501 and is allowed.
            return lastClick == null || time - lastClick > 500L
        }

        /**
         * Without extra data, the raw count is returned as text, negatives included (-1 becomes
         * "-1"). With extra data, a negative count is first clamped to 0 and then formatted with
         * the unit multiplier and measurement unit.
         */
        private fun formatQuantity(quantity: Int, extraData: ExtraDataProductBar2?): String {
            val defaultQuantity = quantity.toString()
            val safeQuantity = if (quantity < 0) 0 else quantity
            return extraData?.let {
                PriceUtils.formatMeasurement(
                    quantity = safeQuantity,
                    unitWeight = extraData.unitMultiplier,
                    measurementUnitUn = extraData.measurementUnitUn
                )
            } ?: defaultQuantity
        }

        /**
         * Used for ManyProducts. The quantity is above one, so the minus button is always shown
         * and the delete-last button never is; the alert is hidden.
         */
        private fun showDisabledState(
            quantity: Int,
            forceDisableAddButton: Boolean,
            extraDataProductBar: ExtraDataProductBar2?
        ) {
            quantityLabel.text = formatQuantity(quantity, extraDataProductBar)
            onlyButton.gone()
            onlyButtonDisabled.gone()
            addButton.visible()
            if (forceDisableAddButton) {
                addButton.alpha = 0.5f
            } else addButton.alpha = 1.0f
            deleteLastButton.gone()
            deleteButton.visible()
            quantityLabel.visible()
            composedCard.visible()
            availabilityAlert.invisible()
            similarButton.gone()
        }

        /**
         * Used for LimitedProducts. The add button ends up visible at half opacity whatever the
         * quantity, and the alert shows stockText only when the state asks for the quantity
         * message.
         */
        private fun showSelectedState(
            quantity: Int,
            showQuantityMessage: Boolean,
            extraDataProductBar: ExtraDataProductBar2?
        ) {
            quantityLabel.text = formatQuantity(quantity, extraDataProductBar)
            onlyButton.gone()
            onlyButtonDisabled.gone()
            addButton.gone()
            if (quantity == 1) {
                deleteLastButton.visible()
                deleteButton.gone()
            } else {
                deleteLastButton.gone()
                deleteButton.visible()
            }
            quantityLabel.visible()
            composedCard.visible()
            addButton.visible()
            addButton.alpha = 0.5f
            if (showQuantityMessage) {
                availabilityAlert.visible()
                availabilityAlert.setText(stockText)
            } else availabilityAlert.invisible()
            similarButton.gone()
        }

        /**
         * Used for OneProduct. With a single unit, the delete-last button always replaces the
         * minus button, and the alert stays hidden.
         */
        private fun showActiveState(
            quantity: Int,
            forceDisableAddButton: Boolean,
            extraDataProductBar: ExtraDataProductBar2?
        ) {
            quantityLabel.text = formatQuantity(quantity, extraDataProductBar)
            onlyButton.gone()
            onlyButtonDisabled.gone()
            deleteLastButton.visible()
            deleteButton.gone()
            addButton.visible()
            if (forceDisableAddButton) {
                addButton.alpha = 0.5f
            } else addButton.alpha = 1.0f
            quantityLabel.visible()
            composedCard.visible()
            availabilityAlert.invisible()
            similarButton.gone()
        }

        fun bind(product: ProductModel) {
            description.text = product.name
            brandLabel.text = product.brand
            // These fallbacks feed only the stock text formatting below: with no unit, the unit is
            // "", and with no multiplier, each unit counts as 1.0.
            val measurementUnit: String = product.itemsMeasurementUnit ?: ""

            val unitMultiplier = product.itemsUnitMultiplier ?: 1.0


            // The ppum and sale-unit texts are derived in PriceUtils from the unit data and the
            // per-unit price. Only the returned variant decides which of the two labels appear.
            val priceDisplay = PriceUtils.buildPriceDisplay(
                ppum = product.skuDataMeasurementUnitUn,
                pum = product.itemsMeasurementUnit,
                discountPerUnitMeasurementValue = product.itemsUnitMultiplier,
                priceFormatter = priceFormatter,
                salePrice = product.pricePerMeasurementUnit?.toFloat(),
                country = country,
                context = context,
                checkoutLabelResId = R.string.price_per_measurement,
                ppumLabel = product.displayPpumUnit
            )

            when (priceDisplay) {
                is PriceDisplay.Hidden -> {
                    // INVISIBLE keeps the label's space, so cards with and without unit prices
                    // line up. In ShowPpum, the sale-unit label is GONE instead, so it collapses.
                    ppumLabel.visibility = View.INVISIBLE
                    saleUnitLabel.visibility = View.INVISIBLE
                }
                is PriceDisplay.ShowPpum -> {
                    ppumLabel.text = priceDisplay.ppum
                    ppumLabel.visibility = View.VISIBLE
                    saleUnitLabel.visibility = View.GONE
                }
                is PriceDisplay.ShowSaleUnit -> {
                    ppumLabel.visibility = View.INVISIBLE
                    saleUnitLabel.text = priceDisplay.saleUnit
                    saleUnitLabel.visibility = View.VISIBLE
                }
                is PriceDisplay.ShowBoth -> {
                    ppumLabel.text = priceDisplay.ppum
                    ppumLabel.visibility = View.VISIBLE
                    saleUnitLabel.text = priceDisplay.saleUnit
                    saleUnitLabel.visibility = View.VISIBLE
                }
                else -> {
                    ppumLabel.visibility = View.INVISIBLE
                    saleUnitLabel.visibility = View.INVISIBLE
                }
            }
            // The first badge slot always shows whichever badge applies first. When only the best
            // price applies, its drawable goes into the first slot and the second stays hidden.
            // For example, carefulPrices false with bestPrice true shows minimalprice in
            // carefulPricesBadge.
            product.badges.let { badges ->
                if (badges == null) {

                    carefulPricesBadge.invisible()
                    bestPriceBadge.invisible()
                } else if (badges.carefulPrices == true) {

                    carefulPricesBadge.setImageResource(R.drawable.ic_careful_prices)
                    carefulPricesBadge.visible()
                    if (badges.bestPrice == true) {

                        bestPriceBadge.setImageResource(R.drawable.minimalprice)
                        bestPriceBadge.visible()
                    } else bestPriceBadge.invisible()
                } else if (badges.bestPrice == true) {

                    carefulPricesBadge.setImageResource(R.drawable.minimalprice)
                    carefulPricesBadge.visible()
                    bestPriceBadge.invisible()
                } else {
                    carefulPricesBadge.invisible()
                    bestPriceBadge.invisible()
                }
            }

            // The threshold from the constructor decides how large the gap between price and
            // listPrice must be before the struck-through list price and the offer label are
            // shown.
            val shouldShowDiscount =
                PriceUtils.shouldShowDiscount(product.price, product.listPrice, discountRatio = threshold)

            if (shouldShowDiscount) {
                price.visibility = View.GONE
                priceWithDiscount.visibility = View.VISIBLE
                oldPrice.visibility = View.VISIBLE
                // The old price is struck through, and the discounted price takes the place of the
                // plain price view.
                oldPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

                val priceText = priceFormatter.format(product.price, country)
                priceWithDiscount.text = priceText

                val priceListText = priceFormatter.format(product.listPrice, country)
                oldPrice.text = priceListText

                offerLabel.visible()
            } else {
                price.visibility = View.VISIBLE
                priceWithDiscount.visibility = View.GONE
                oldPrice.visibility = View.GONE
                val priceText = priceFormatter.format(product.price, country)
                price.text = priceText
                offerLabel.gone()
            }
            // This block runs after the discount block, so a promotion turns the offer label back
            // on even when the discount check hid it. Clarifications show only in countries that
            // use them and only when the product has no discount; in other countries they stay
            // invisible to keep their space.
            if(product.calculatedPromotions.isNullOrEmpty() == false) {
                if (CountryUtils.shouldShowClarifications(country)) {
                    if(!product.hasDiscount()) clarifications.visible()
                    else clarifications.gone()
                } else clarifications.invisible()
                // Only the first promotion styles the label: if it has any cards, the label is
                // yellow with black text; otherwise it is purple with white text.
                if (product.calculatedPromotions!![0].cards.size > 0) {
                    offerLabel.setBackground(R.drawable.ic_button_round_york_yellow_corner_offer_6)
                    offerLabel.setTextColor(R.color.black)
                } else {
                    offerLabel.setBackground(R.drawable.ic_button_round_dark_purple_corner_offer_6)
                    offerLabel.setTextColor(R.color.white)
                }
                val promo = product.calculatedPromotions!![0]
                val type = promo.type
                // The type "offer" gets the localized offer string, while any other type shows the
                // promotion's own text, or an empty label if that text is null.
                if(type == "offer") {
                    offerLabel.setText(itemView.resources.getString(R.string.offer))
                }
                else {
                    offerLabel.setText(product.calculatedPromotions!![0].text ?: "")
                }
                offerLabel.visible()
            }else{
                if (CountryUtils.shouldShowClarifications(country)) clarifications.gone()
                else clarifications.invisible()
            }
            // Despite its name, this is the product's quantity as given, with no clamping; it is
            // used only for the AvailableQuantity stock text.
            val safeQuantity = product.quantity
            // A product with no view type is treated as NonItem(false), so one of the branches
            // below always applies.
            val productViewType = product.productViewType ?: QuantityState.NonItem(false)
            when {
                productViewType is QuantityState.ItemQuantityNotAvailable -> {
                    loadImage(product.imageUrl)
                    // A fresh ColorMatrix is the identity matrix, so this filter leaves colors
                    // untouched. It clears any grayscale left on this recycled holder by an
                    // earlier NoQuantity bind; the other branches below do the same.
                    val matrix = ColorMatrix()
                    val colorFilter = ColorMatrixColorFilter(matrix)
                    productImage.colorFilter = colorFilter
                    val formattedQuantity = PriceUtils.formatMeasurement(
                        quantity = productViewType.currentQuantity,
                        unitWeight = unitMultiplier,
                        measurementUnitUn = measurementUnit,
                        omitUnit = true
                    )
                    // The count used here is the state's currentQuantity, not the product
                    // quantity. A count of exactly 1 selects the singular string, and the
                    // formatted amount, without its unit, is placed into it.
                    val stockPluralSingular =
                        if (productViewType.currentQuantity == 1) R.string.available_quantity_unique else R.string.available_quantity
                    val stockLabel = itemView.resources.getString(stockPluralSingular)
                    outOfStockView.invisible()
                    stockText = stockLabel.format(formattedQuantity)
                }
                productViewType is QuantityState.NonItem -> {
                    loadImage(product.imageUrl)
                    val matrix = ColorMatrix()
                    val colorFilter = ColorMatrixColorFilter(matrix)
                    productImage.colorFilter = colorFilter
                    outOfStockView.invisible()
                }
                productViewType is QuantityState.AvailableQuantity -> {
                    loadImage(product.imageUrl)
                    val matrix = ColorMatrix()
                    val colorFilter = ColorMatrixColorFilter(matrix)
                    productImage.colorFilter = colorFilter
                    val formattedQuantity = PriceUtils.formatMeasurement(
                        quantity = safeQuantity,
                        unitWeight = unitMultiplier,
                        measurementUnitUn = measurementUnit,
                        omitUnit = true
                    )
                    // Same as the branch above, but the count comes from the product quantity, so
                    // a quantity of 1 picks the singular label.
                    val stockPluralSingular =
                        if (safeQuantity == 1) R.string.available_quantity_unique else R.string.available_quantity
                    val stockLabel = itemView.resources.getString(stockPluralSingular)
                    outOfStockView.invisible()
                    stockText = stockLabel.format(formattedQuantity)
                }
                productViewType is QuantityState.CartLimit -> {
                    loadImage(product.imageUrl)
                    val matrix = ColorMatrix()
                    val colorFilter = ColorMatrixColorFilter(matrix)
                    productImage.colorFilter = colorFilter
                    outOfStockView.invisible()
                    // At the cart limit, the alert shows a fixed "maximum reached" message instead
                    // of a count.
                    stockText = itemView.resources.getString(R.string.maximum_reached)
                }
                productViewType is QuantityState.UniqueItem -> {
                    loadImage(product.imageUrl)
                    val matrix = ColorMatrix()
                    val colorFilter = ColorMatrixColorFilter(matrix)
                    productImage.colorFilter = colorFilter
                    outOfStockView.invisible()
                }
                productViewType is QuantityState.CommonItem -> {
                    loadImage(product.imageUrl)

                    val matrix = ColorMatrix()
                    val colorFilter = ColorMatrixColorFilter(matrix)
                    productImage.colorFilter = colorFilter
                    outOfStockView.invisible()
                }
                // This branch runs after the price and promotion blocks, so it overrides them. The
                // image is desaturated, every price view and the offer label are hidden, and only
                // the out-of-stock label remains.
                productViewType is QuantityState.NoQuantity -> {
                    loadImage(product.imageUrl)
                    val matrix = ColorMatrix().apply { setSaturation(0.0f) }
                    val colorFilter = ColorMatrixColorFilter(matrix)
                    productImage.colorFilter = colorFilter
                    offerLabel.gone()
                    price.gone()
                    oldPrice.gone()
                    priceWithDiscount.gone()
                    outOfStockView.visible()
                    if (CountryUtils.shouldShowClarifications(country)) clarifications.gone()
                    else clarifications.invisible()
                }

            }
            // Runs last, because the bar handlers read the stockText set just above. Running it
            // earlier would show the previous product's stock message.
            dispatchState(product.productBarDataInput2)
            // Listeners are replaced on every bind so that they capture the product now shown, not
            // one this holder displayed before. lastClickTime is updated even when a tap is
            // refused, so taps repeated every 400 ms keep being refused.
            container.setOnClickListener {
                val time = Date().time
                if (isClickAllowed(lastClickTime, time))
                    productDetailCallback.invoke(product, title)
                lastClickTime = time
            }
            similarButton.setOnClickListener {
                similarProductsCallback.invoke(product)
            }
            onlyButton.setOnClickListener {
                addProductCallback.invoke(product, title)
            }
            onlyButtonDisabled.setOnClickListener {
                addProductCallback.invoke(product, title)
            }
            addButton.setOnClickListener {
                addProductCallback.invoke(product, title)
            }
            deleteButton.setOnClickListener {
                removeProductCallback.invoke(product, title)
            }
            deleteLastButton.setOnClickListener {
                removeProductCallback.invoke(product, title)
            }
        }

    }

    inner class SeeMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private var container: ConstraintLayout = view.findViewById(R.id.container)
        private var description: TextView = view.findViewById(R.id.tvDescription)
        fun bind() {
            // Shows the adapter's maxQuantity followed by a fixed word, for example "20 productos"
            // when maxQuantity is 20.
            this.bindDesc(maxQuantity.toString() + " productos")
            setupListeners()
        }

        fun bindDesc(desc: String) {
            description.text = desc
        }

        private fun setupListeners() {
            // A tap logs the adapter's routing values, then passes target, redirectType, orderBy
            // and title to seeMoreCallback, and afterwards records the analytics event.
            container.setOnClickListener {
                Logger2.log("ShowcaseAdapter - setupListeners: title: ${title}  target: ${target}  redirectType: ${redirectType}  orderBy:$orderBy ")
                seeMoreCallback.invoke(target, redirectType, orderBy, title)
                analyticsLogger.logVitrinaMoreIcon()
            }
        }

    }

}
