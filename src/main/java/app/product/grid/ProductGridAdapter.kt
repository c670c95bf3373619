/*
 * Binds paged product data into grid cards and turns taps on each card into calls on a
 * ProductActionListener. The adapter creates one ProductViewHolder per card. It compares items
 * with ProductDiffCallback and clears leftover animation state when a holder is recycled. Each
 * bind runs in a fixed order: text and images, then price and badges, then promotions, then stock
 * state, then the product bar. Stock state writes availabilityText, and the product bar reads it,
 * so that order must hold. Click listeners are set again on every bind, so each one captures the
 * product currently shown.
 */
package app.product.grid

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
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
import app.pricing.hasDiscount
import app.resources2.ColorResources
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.state.common.ProductOperation2
import app.ui.imagesize.ImageSize
import app.ui.imagesize.replaceIdsInUrl
import app.validation.PriceFormatter
import com.bumptech.glide.Glide
import com.norvilio.reg.spid35app.domain.model.products.ItemResponse
import com.norvilio.reg.spid35app.domain.model.products.ProductResponse
import com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard.DarkAlertCard
import com.norvilio.reg.spid35app.style.uicomponent.widgetoffer.OfferLabelView
import com.norvilio.reg.spid35app.style.uicomponent.widgetoffer.OutOfStockLabelView
import pricing.PriceUtils
import pricing.PriceDisplay
import pricing.QuantityState
import java.util.Date

/**
 * The same listener and scale go to every holder this adapter creates. Scale reaches
 * PriceUtils.shouldShowDiscount as its discountRatio.
 */
@SuppressLint("SetTextI18n")
class ProductGridAdapter constructor(
    private var callback: ProductActionListener,
    private val scale: Float
) :
    PagingDataAdapter<ProductResponse, ProductGridAdapter.ProductViewHolder>(
        ProductViewHolder.ProductDiffCallback()
    ) {
    /**
     * Binding assumes each position holds a loaded product. If getItem returns null for a
     * position, the !! throws here.
     */
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(getItem(position)!!)
    }

    /**
     * Each holder gets its own PriceFormatter and the country ISO string read from resources. The
     * country string later selects the price format and decides whether clarifications apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(LayoutIds.item_gridlayout_product2, parent, false)
        return ProductViewHolder(
            view,
            callback,
            parent.context.resources.getString(StringResources.country_iso),
            PriceFormatter(),
            scale,
            parent.context
        )
    }

    /** ItemChangeAnimator's fades and scales stay on a recycled row; the next product's bind needs them cleared. */
    override fun onViewRecycled(holder: ProductViewHolder) {
        // These views are public on the holder only so this method can reach them. A view that
        // gains fade or scale animations must be added to this list, or the next product bound to
        // the holder inherits its alpha or scale.
        with(holder) { listOf(onlyButton, onlyButtonDisabled, composedCard, addButton, deleteButton, deleteLastButton, availability) }
            .forEach(View::clearFades)
    }

    /**
     * Holds the view references for one card and rebinds them for each product it is given. Its
     * only per-holder state is availabilityText and lastClickTime, and both survive across binds
     * of different products.
     */
    class ProductViewHolder(
        view: View,
        private val callback: ProductActionListener,
        private val country: String,
        private val priceFormatter: PriceFormatter,
        private val scale: Float,
        private val context: Context
    ) :
        RecyclerView.ViewHolder(view) {

        // Main card
        private val container: ConstraintLayout = itemView.findViewById(ViewIds.cl_product_container)
        private val name: TextView = itemView.findViewById(ViewIds.tv_product_name_item)
        private val icon: ImageView = itemView.findViewById(ViewIds.iv_product_icon)
        private val price: TextView = itemView.findViewById(ViewIds.tv_product_price_item)
        /**
         * Shows the list price, struck through, beside purplePrice when a discount applies.
         * Otherwise both stay GONE and the plain price view is used.
         */
        private val strikePrice: TextView =
            itemView.findViewById(ViewIds.tv_product_price_item_red_strikethrough)
        /**
         * Shows the current price in the discount layout, in place of the plain price view.
         */
        private val purplePrice: TextView =
            itemView.findViewById(ViewIds.tv_product_price_purple_item)
        /**
         * Receives the per-measurement price text from PriceDisplay. Its visibility depends on
         * which PriceDisplay case bind receives.
         */
        private val ppum: TextView = itemView.findViewById(ViewIds.tvPpum)
        private val saleUnit: TextView = itemView.findViewById(ViewIds.tvSaleUnit)
        private val brand: AppCompatTextView = view.findViewById(ViewIds.tvBrand)
        private var clarifications: TextView = itemView.findViewById(ViewIds.tvClarifications)
        /**
         * Made visible only by the NoQuantity stock state. Every other state sets it invisible.
         */
        private val outOfStock: OutOfStockLabelView = itemView.findViewById(ViewIds.outOfStockView)
        private val offer: OfferLabelView = itemView.findViewById(ViewIds.offerView)
        /**
         * Badge slots. The first slot holds careful prices when present, and otherwise minimal
         * price. The second slot is used only when both badges apply.
         */
        private val cardIcon1: ImageView = itemView.findViewById(ViewIds.ivCard1)
        private val cardIcon2: ImageView = itemView.findViewById(ViewIds.ivCard2)

        // ProductBar
        private val productBar: ConstraintLayout = itemView.findViewById(ViewIds.product_bar)
        private val quantity: TextView = productBar.findViewById(ViewIds.tvQuantityComposed)
        /**
         * Public, like the bar buttons below, so onViewRecycled can clear their animation state.
         */
        val composedCard: CardView = productBar.findViewById(ViewIds.cvComposed)
        /**
         * Link shown only by bindUnavailable. Tapping it calls onProductRemoved, not an operation.
         */
        private val similarProducts: View = productBar.findViewById(ViewIds.cvSimilarProducts)
        val onlyButton: View = productBar.findViewById(ViewIds.cvOnlyButton)
        val onlyButtonDisabled: View = productBar.findViewById(ViewIds.cvOnlyButtonDisabled)
        val addButton: ImageButton = productBar.findViewById(ViewIds.ibAddProduct)
        val deleteButton: ImageButton = productBar.findViewById(ViewIds.ibDeleteProduct)
        val deleteLastButton: ImageButton = productBar.findViewById(ViewIds.ibDeleteLastProduct)

        // Availability alert
        val availability: DarkAlertCard = itemView.findViewById(ViewIds.dacAvailability)
        /**
         * Written by the stock-state branches in bind and read by bindMaxState and bindAvailable
         * when they show the alert card. It keeps its last value when a branch leaves it alone.
         */
        private var availabilityText: String = ""
        /**
         * Wall-clock time in milliseconds of the last card tap on this holder, or null before the
         * first tap. It belongs to the holder, not to the product, so it carries over to the next
         * product bound here.
         */
        private var lastClickTime: Long? = null

        /**
         * With a null or empty image list, the view is cleared to the empty placeholder. Only the
         * first URL is used, resized for the product list.
         */
        private fun loadImage(item: ItemResponse) {
            val imagesUrl = item.images
            // Only the first URL is loaded. It is resized for the product list before loading, and
            // failed loads show the error drawable.
            if (!imagesUrl.isNullOrEmpty()) {
                val size = ImageSize.PLP()
                val imageUrl =
                    imagesUrl[0].replaceIdsInUrl(size)
                Glide.with(icon)
                    .load(imageUrl)
                    .placeholder(DrawableIds.img_rectangle_empty_product)
                    .error(DrawableIds.ic_error_red_circle)
                    .into(icon)
            } else {
                // Clearing the Glide target cancels any pending request for a previous product.
                // Without this, that request could finish later and replace the placeholder set
                // next.
                Glide.with(icon).clear(icon)
                icon.setImageResource(DrawableIds.img_rectangle_empty_product)
            }
        }

        // True when there is no previous click, or more than 500 ms have passed since it
        private fun isDoubleClick(lastClickTime: Long?, currentClickTime: Long): Boolean {
            return lastClickTime == null || currentClickTime - lastClickTime > 500
        }

        private fun onCardClick(holder: ProductViewHolder, product: ProductResponse, view: View) {
            // With the rule in isDoubleClick, the first click on a holder adds. A later click
            // adds only if it comes more than 500 ms after the previous one. For example,
            // clicks at t=0 and t=300 add once, and a third at t=900 adds again.
            val currentClickTime = Date().time

            // The check runs on the holder passed in, which is always this holder because bind
            // passes this.
            if (holder.isDoubleClick(holder.lastClickTime, currentClickTime)) {
                holder.callback.onProductAdded(product)
            }

            // The time is stored even when the add was suppressed, so steady tapping keeps pushing
            // the window forward. Taps at t=0, 300 and 700 add only once, because 700 minus 300 is
            // 400 ms.
            holder.lastClickTime = currentClickTime
        }

        /**
         * Sends the unmodified product to onProductRemoved, with no position data attached.
         */
        private fun onSimilarClick(holder: ProductViewHolder, product: ProductResponse, view: View) {
            holder.callback.onProductRemoved(product)
        }

        private fun onOnlyButtonClick(
            holder: ProductViewHolder,
            product: ProductResponse,
            view: View
        ) {
            // The copy carries the holder's layout and adapter positions at tap time. This lets
            // the listener find the row even after the list has changed since bind.
            val newProduct = product.copy(
                position = holder.layoutPosition,
                adapterPosition = holder.adapterPosition

            )
            holder.callback.onItemSelected(
                ProductOperation2.AddOperation(product = newProduct)
            )
        }

        /**
         * Sends the same AddOperation as the enabled only-button and the add button. Which button
         * was tapped is not passed on.
         */
        private fun onOnlyButtonDisabledClick(
            holder: ProductViewHolder,
            product: ProductResponse,
            view: View
        ) {
            val newProduct = product.copy(
                position = holder.layoutPosition,
                adapterPosition = holder.adapterPosition

            )
            holder.callback.onItemSelected(
                ProductOperation2.AddOperation(product = newProduct)
            )
        }

        /**
         * Same AddOperation as the only-buttons, carrying both positions.
         */
        private fun onAddClick(holder: ProductViewHolder, product: ProductResponse, view: View) {
            val newProduct = product.copy(
                position = holder.layoutPosition,
                adapterPosition = holder.adapterPosition

            )
            holder.callback.onItemSelected(
                ProductOperation2.AddOperation(product = newProduct)
            )
        }

        private fun onDeleteClick(holder: ProductViewHolder, product: ProductResponse, view: View) {
            // Only adapterPosition is copied into the product for removals. The position field
            // keeps whatever value the product already had.
            val newProduct = product.copy(
                adapterPosition = holder.adapterPosition
            )

            holder.callback.onItemSelected(
                ProductOperation2.RemoveOperation(product = newProduct)
            )
        }

        /**
         * Sends the same RemoveOperation as onDeleteClick. The two differ only in which bar state
         * makes their button visible.
         */
        private fun onDeleteLastClick(
            holder: ProductViewHolder,
            product: ProductResponse,
            view: View
        ) {
            val newProduct = product.copy(
                adapterPosition = holder.adapterPosition
            )

            holder.callback.onItemSelected(
                ProductOperation2.RemoveOperation(product = newProduct)
            )
        }

        private fun formatQuantity(
            countQuantity: Int,
            extraData: ExtraDataProductBar2?
        ): String {
            // Without extraData, the raw count is shown, including a negative one. For example, -2
            // with null extraData shows as -2.
            var quantityTxt = "$countQuantity"
            // Negative counts are clamped to 0, but only when they are passed to
            // formatMeasurement. For example, -2 with extraData is formatted as 0.
            val count = if (countQuantity < 0) 0 else countQuantity
            // With extraData, the count is formatted with that data's unit multiplier and
            // measurement unit instead of as a bare number.
            if (extraData != null) {
                quantityTxt = PriceUtils.formatMeasurement(
                    quantity = count,
                    unitWeight = extraData.unitMultiplier,
                    measurementUnitUn = extraData.measurementUnitUn
                )
            }
            return quantityTxt
        }

        /**
         * Used for ManyProducts. It shows the counter with the plain delete button, and the add
         * button dims to half alpha when forceDisableAddButton is set. Each bar-state function
         * here sets all nine bar views, so no visibility carries over from the state of the
         * previous bind.
         */
        private fun bindQuantityState(
            countQuantity: Int,
            forceDisableAddButton: Boolean,
            extraData: ExtraDataProductBar2?
        ) {
            quantity.text = formatQuantity(countQuantity, extraData)
            onlyButton.hide()
            onlyButtonDisabled.hide()
            addButton.show()
            // Alpha is reset to 1 in the other case because a recycled holder may still hold 0.5
            // from an earlier state.
            if (forceDisableAddButton) addButton.alpha = 0.5f else addButton.alpha = 1f
            deleteLastButton.hide()
            deleteButton.show()
            quantity.show()
            composedCard.show()
            availability.invisible()
            similarProducts.hide()
        }

        /**
         * Used for LimitedProducts. It shows the counter with the add button always at half alpha.
         * The availability alert appears only when showAlertCard is set, and it uses the text
         * prepared earlier in bind.
         */
        private fun bindMaxState(
            countQuantity: Int, showAlertCard: Boolean,
            extraData: ExtraDataProductBar2?
        ) {
            quantity.text = formatQuantity(countQuantity, extraData)

            onlyButton.hide()
            onlyButtonDisabled.hide()
            // The add button is hidden here and then shown again below at half alpha, so it ends
            // up visible and dimmed.
            addButton.hide()

            // With exactly one unit the delete-last button is shown, otherwise the plain delete
            // button. For example, a quantity of 1 shows delete-last, and 3 shows delete.
            if (countQuantity == 1) {
                deleteLastButton.show()
                deleteButton.hide()
            } else {
                deleteLastButton.hide()
                deleteButton.show()
            }

            quantity.show()
            composedCard.show()
            addButton.show()
            addButton.alpha = 0.5f
            // The alert card is made invisible rather than hidden when not needed.
            if (showAlertCard) {
                availability.show()
                availability.setText(availabilityText)
            } else {
                availability.invisible()
            }
            similarProducts.hide()
        }

        /**
         * Used for OneProduct. It always shows delete-last instead of delete, whatever the count.
         */
        private fun bindDisabledState(
            countQuantity: Int,
            forceDisableAddButton: Boolean,
            extraData: ExtraDataProductBar2?
        ) {
            quantity.text = formatQuantity(countQuantity, extraData)

            onlyButton.hide()
            onlyButtonDisabled.hide()
            deleteLastButton.show()
            deleteButton.hide()
            addButton.show()
            if (forceDisableAddButton) addButton.alpha = 0.5f else addButton.alpha = 1f
            quantity.show()
            composedCard.show()
            availability.invisible()
            similarProducts.hide()
        }

        /**
         * Used for Default, with false, and for NoneProduct, with its forceDisableAddButton flag.
         * Exactly one of the two only-buttons is shown, and the counter, composed card and
         * per-unit buttons are hidden.
         */
        private fun bindActionVisibility(showDisabled: Boolean) {
            if (showDisabled) {
                onlyButtonDisabled.show()
                onlyButton.hide()
            } else {
                onlyButtonDisabled.hide()
                onlyButton.show()
            }
            addButton.hide()
            deleteButton.hide()
            deleteLastButton.hide()
            quantity.hide()
            composedCard.hide()
            availability.invisible()
            similarProducts.hide()
        }

        /**
         * Used for DisabledProduct. It hides every action and shows only the similar-products
         * link. The quantity text is still formatted even though the counter is hidden.
         */
        private fun bindUnavailable(countQuantity: Int, extraData: ExtraDataProductBar2?) {
            quantity.text = formatQuantity(countQuantity, extraData)

            onlyButton.hide()
            onlyButtonDisabled.hide()
            addButton.hide()
            deleteButton.hide()
            deleteLastButton.hide()
            quantity.hide()
            composedCard.hide()
            availability.invisible()
            similarProducts.show()
        }

        /**
         * Used for QuantityNotAvailableProduct. It is like the many-products layout, but it picks
         * delete or delete-last by count and always shows the availability card with
         * availabilityText.
         */
        private fun bindAvailable(
            countQuantity: Int,
            forceDisableAddButton: Boolean,
            extraData: ExtraDataProductBar2?
        ) {
            quantity.text = formatQuantity(countQuantity, extraData)

            onlyButton.hide()
            onlyButtonDisabled.hide()
            addButton.show()
            if (forceDisableAddButton) addButton.alpha = 0.5f else addButton.alpha = 1f
            if (countQuantity == 1) {
                deleteLastButton.show()
                deleteButton.hide()
            } else {
                deleteLastButton.hide()
                deleteButton.show()
            }
            quantity.show()
            composedCard.show()
            availability.show()
            availability.setText(availabilityText)
            similarProducts.hide()
        }

        private fun bindProductBarState(
            productBarState: ProductBarState
        ) {
            // Default and NoneProduct show an add button without a counter. DisabledProduct shows
            // only similar products. The three ProductsState cases with a counter differ in their
            // delete button and alert card.
            when (productBarState) {
                is ProductBarState.Default -> {
                    bindActionVisibility(false)
                }

                is ProductBarState.DisabledProduct -> {
                    bindUnavailable(
                        productBarState.quantity,
                        extraData = productBarState.extraDataProductBar
                    )
                }

                is ProductBarState.NoneProduct -> {
                    bindActionVisibility(
                        productBarState.forceDisableAddButton
                    )
                }

                is ProductBarState.ProductsState.LimitedProducts -> {
                    bindMaxState(
                        extraData = productBarState.extraDataProductBar,
                        countQuantity = productBarState.quantity,
                        showAlertCard = productBarState.showAlertCard
                    )
                }

                is ProductBarState.ProductsState.ManyProducts -> {
                    bindQuantityState(
                        extraData = productBarState.extraDataProductBar,
                        countQuantity = productBarState.quantity,
                        forceDisableAddButton = productBarState.forceDisableAddButton
                    )
                }

                is ProductBarState.ProductsState.OneProduct -> {
                    bindDisabledState(
                        extraData = productBarState.extraDataProductBar,
                        countQuantity = productBarState.quantity,
                        forceDisableAddButton = productBarState.forceDisableAddButton
                    )
                }

                is ProductBarState.ProductsState.QuantityNotAvailableProduct -> {
                    bindAvailable(
                        extraData = productBarState.extraDataProductBar,
                        countQuantity = productBarState.quantity,
                        forceDisableAddButton = productBarState.forceDisableAddButton
                    )
                }
            }
        }

        /**
         * The product must have a non-empty items list. If items is null, nothing is bound, which
         * leaves the previous product's views in place. If items is empty, first() throws. Only
         * the first item supplies the name, image and prices.
         */
        fun bind(product: ProductResponse) {
            product.items?.let { items ->
                val item = items.first()

                name.text = item.name

                brand.text = product.brand

                // These product-level unit values are used below only to format available
                // quantities. The price display instead takes its units from the first item and
                // from skuData.
                val measurementUnit = product.getItemsMeasurementUnit()
                val unitMultiplier = product.getItemsUnitMultiplier()
                val un = product.properties?.skuData
                    ?.firstOrNull()?.measurementUnitUn

                // Build price display
                val priceDisplay = PriceUtils.buildPriceDisplay(
                    ppum = un,
                    pum = items.firstOrNull()?.measurementUnit,
                    discountPerUnitMeasurementValue = items.firstOrNull()?.unitMultiplier,
                    priceFormatter = priceFormatter,
                    salePrice = product.pricePerMeasurementUnit,
                    country = country,
                    context = context,
                    checkoutLabelResId = StringResources.price_per_measurement,
                    ppumLabel = product.displayPpumUnit
                )

                // INVISIBLE keeps a view's layout space while GONE removes it. Only the ShowPpum
                // case removes saleUnit; every other non-shown case keeps both slots. The else
                // branch handles any PriceDisplay value not named here in the same way as Hidden.
                when (priceDisplay) {
                    is PriceDisplay.ShowBoth -> {
                        ppum.text = priceDisplay.ppum
                        ppum.visibility = View.VISIBLE
                        saleUnit.text = priceDisplay.saleUnit
                        saleUnit.visibility = View.VISIBLE
                    }
                    is PriceDisplay.ShowPpum -> {
                        ppum.text = priceDisplay.ppum
                        ppum.visibility = View.VISIBLE
                        saleUnit.visibility = View.GONE
                    }
                    is PriceDisplay.Hidden -> {
                        ppum.visibility = View.INVISIBLE
                        saleUnit.visibility = View.INVISIBLE
                    }
                    is PriceDisplay.ShowSaleUnit -> {
                        ppum.visibility = View.INVISIBLE
                        saleUnit.text = priceDisplay.saleUnit
                        saleUnit.visibility = View.VISIBLE
                    }
                    else -> {
                        ppum.visibility = View.INVISIBLE
                        saleUnit.visibility = View.INVISIBLE
                    }
                }

                // Used only by the AvailableQuantity branch, both as the count to format and to
                // choose between the singular and plural string.
                val quantityProduct = product.quantity

                val badges = product.badges

                // A null badges object, and careful prices that are not true with bestPrice null
                // or false, all leave both slots invisible. Minimal price moves to the first slot
                // when careful prices is absent.
                if (badges != null) {
                    if (badges.carefulPrices == true) {
                        // Careful Prices badge
                        cardIcon1.setImageResource(DrawableIds.ic_careful_prices)
                        cardIcon1.show()
                        if (badges.bestPrice == true) {
                            // Minimal Price badge
                            cardIcon2.setImageResource(DrawableIds.minimalprice)
                            cardIcon2.show()
                        } else {
                            cardIcon2.invisible()
                        }
                    } else if (badges.bestPrice != null) {
                        if (badges.bestPrice == true) {
                            // Minimal Price
                            cardIcon1.setImageResource(DrawableIds.minimalprice)
                            cardIcon1.show()
                            cardIcon2.invisible()
                        } else {
                            cardIcon1.invisible()
                            cardIcon2.invisible()
                        }
                    } else {
                        cardIcon1.invisible()
                        cardIcon2.invisible()
                    }
                } else {
                    cardIcon1.invisible()
                    cardIcon2.invisible()
                }

                // Null prices count as 0 only for the discount decision. format below still
                // receives the nullable value.
                val actualPrice = items.first().prices?.price ?: 0.0f
                val rrpPrice = items.first().prices?.listPrice ?: 0.0f

                // This decides which of the two price layouts is used. Both layouts set the
                // visibility of all three price views, so no layout leaks from a previous bind.
                if (PriceUtils.shouldShowDiscount(actualPrice, rrpPrice, discountRatio = scale)) {
                    price.visibility = View.GONE
                    purplePrice.visibility = View.VISIBLE
                    strikePrice.visibility = View.VISIBLE

                    // Assigning the flag replaces any other paint flags on the view rather than
                    // adding to them.
                    strikePrice.paintFlags = STRIKE_THRU_TEXT_FLAG

                    purplePrice.text = priceFormatter.format(
                        items.first().prices?.price,
                        country
                    )

                    strikePrice.text = priceFormatter.format(
                        items.first().prices?.listPrice,
                        country
                    )
                    // Gives the offer label its default purple style and generic text. The
                    // promotion block below may overwrite these.
                    offer.setBackground(DrawableIds.ic_button_round_dark_purple_corner_offer_6)
                    offer.setTextColor(ColorResources.white)
                    offer.setText(itemView.resources.getString(StringResources.offer))
                    offer.show()
                } else {
                    price.visibility = View.VISIBLE
                    purplePrice.visibility = View.GONE
                    strikePrice.visibility = View.GONE
                    price.text = priceFormatter.format(
                        items.first().prices?.price,
                        country
                    )
                    // The offer label can still be shown again just below if the product has
                    // promotions.
                    offer.hide()
                }

                // The discount branch gives the offer label its plain look; a promotion, when there
                // is one, restyles and retitles it.
                product.calculatedPromotions.let {
                    // Only the first promotion is used. It styles the offer label and supplies its
                    // text, even when no discount was detected above.
                    if (!it.isNullOrEmpty()) {
                        if (CountryUtils.shouldShowClarifications(country)) {
                            // In clarification countries, the clarifications line shows only for
                            // promoted products that hasDiscount does not count as discounted.
                            if (!product.toProductModel().hasDiscount()) {
                                clarifications.show()
                            } else {
                                clarifications.hide()
                            }
                        } else {
                            clarifications.invisible()
                        }

                        // A first promotion that lists any cards gets the yellow label with black
                        // text. Otherwise it gets the purple label with white text.
                        if (it[0].cards.size > 0) {
                            offer.setBackground(DrawableIds.ic_button_round_york_yellow_corner_offer_6)
                            offer.setTextColor(ColorResources.black)
                        } else {
                            offer.setBackground(DrawableIds.ic_button_round_dark_purple_corner_offer_6)
                            offer.setTextColor(ColorResources.white)
                        }

                        // A type of exactly "offer" uses the localized offer string. Any other
                        // type uses the promotion's own text, or an empty string when that is
                        // null.
                        val offerText =
                            if (it[0].type == "offer") itemView.resources.getString(StringResources.offer) else it[0].text ?: ""

                        offer.setText(offerText)
                        offer.show()
                    } else {
                        if (CountryUtils.shouldShowClarifications(country)) {
                            clarifications.hide()
                        } else {
                            clarifications.invisible()
                        }
                    }
                }

                // A product without a view type is treated as NonItem(false).
                val viewType = product.productViewType ?: QuantityState.NonItem(false)
                when (viewType) {
                    is QuantityState.ItemQuantityNotAvailable -> {
                        loadImage(item)
                        // A new ColorMatrix is the identity, so this filter undoes the grayscale
                        // that a NoQuantity bind may have left on a recycled holder. Every branch
                        // except NoQuantity does the same.
                        val matrix = ColorMatrix()
                        val filter = ColorMatrixColorFilter(matrix)
                        icon.colorFilter = filter

                        val quantityFormatted = PriceUtils.formatMeasurement(
                            quantity = viewType.value,
                            unitWeight = unitMultiplier,
                            measurementUnitUn = measurementUnit,
                            omitUnit = true
                        )

                        // The singular string is chosen only when the count is exactly 1.
                        // String.format puts the formatted quantity, without its unit, into that
                        // pattern.
                        val availableText =
                            if (viewType.value == 1)
                                itemView.resources.getString(StringResources.available_quantity_unique)
                            else
                                itemView.resources.getString(StringResources.available_quantity)

                        outOfStock.invisible()
                        // Here the count comes from viewType.value. In AvailableQuantity it comes
                        // from product.quantity instead.
                        availabilityText = String.format(availableText, quantityFormatted)
                    }
                    is QuantityState.NonItem -> {
                        loadImage(item)
                        val matrix = ColorMatrix()
                        val filter = ColorMatrixColorFilter(matrix)
                        icon.colorFilter = filter

                        outOfStock.invisible()
                    }
                    is QuantityState.AvailableQuantity -> {
                        loadImage(item)
                        val matrix = ColorMatrix()
                        val filter = ColorMatrixColorFilter(matrix)
                        icon.colorFilter = filter

                        // Formats product.quantity with the product-level unit multiplier and
                        // measurement unit, leaving out the unit label.
                        val quantityFormatted = PriceUtils.formatMeasurement(
                            quantity = quantityProduct,
                            unitWeight = unitMultiplier,
                            measurementUnitUn = measurementUnit,
                            omitUnit = true
                        )

                        val availableText =
                            if (quantityProduct == 1) itemView.resources.getString(StringResources.available_quantity_unique)
                            else itemView.resources.getString(StringResources.available_quantity)

                        outOfStock.invisible()
                        availabilityText = String.format(availableText, quantityFormatted)
                    }
                    is QuantityState.CartLimit -> {
                        loadImage(item)
                        val matrix = ColorMatrix()
                        val filter = ColorMatrixColorFilter(matrix)
                        icon.colorFilter = filter

                        outOfStock.invisible()
                        // At the cart limit, the alert text is a fixed string with no quantity in
                        // it.
                        availabilityText =
                            itemView.resources.getString(StringResources.maximum_reached)
                    }
                    is QuantityState.UniqueItem -> {
                        loadImage(item)
                        val matrix = ColorMatrix()
                        val filter = ColorMatrixColorFilter(matrix)
                        icon.colorFilter = filter

                        outOfStock.invisible()
                    }
                    is QuantityState.CommonItem -> {
                        loadImage(item)
                        val matrix = ColorMatrix()
                        val filter = ColorMatrixColorFilter(matrix)
                        icon.colorFilter = filter

                        outOfStock.invisible()
                    }
                    is QuantityState.NoQuantity -> {
                        // Out of stock: grayscale image, hide prices and offer

                        loadImage(item)

                        // Saturation 0 makes the image grayscale. It stays that way until a later
                        // bind on this holder sets an identity filter.
                        val matrix = ColorMatrix()
                        matrix.setSaturation(0F)
                        val filter = ColorMatrixColorFilter(matrix)
                        icon.colorFilter = filter

                        // This branch runs after the price and promotion blocks, so hiding the
                        // prices and offer label here overrides whatever they showed.
                        offer.hide()
                        price.hide()
                        purplePrice.hide()
                        strikePrice.hide()
                        outOfStock.show()

                        if (CountryUtils.shouldShowClarifications(country)) {
                            clarifications.hide()
                        } else {
                            clarifications.invisible()
                        }
                    }
                }

                // Every product must carry a bar state; a null value throws here. The bar is bound
                // after the stock state because bindMaxState and bindAvailable read
                // availabilityText.
                val productBarState = product.productBarDataInput2!!
                bindProductBarState(
                    productBarState
                )

                // Set all click callbacks
                container.setOnClickListener {
                    // Listeners are replaced on every bind. Each lambda therefore captures the
                    // product now shown, not the one from before recycling.
                    onCardClick(this, product, it)
                }

                similarProducts.setOnClickListener {
                    onSimilarClick(this, product, it)
                }

                // Both only-buttons get listeners, but only the one made visible by the bar state
                // can be tapped.
                onlyButton.setOnClickListener {
                    onOnlyButtonClick(this, product, it)
                }

                onlyButtonDisabled.setOnClickListener {
                    onOnlyButtonDisabledClick(this, product, it)
                }

                addButton.setOnClickListener {
                    onAddClick(this, product, it)
                }

                deleteButton.setOnClickListener {
                    onDeleteClick(this, product, it)
                }

                deleteLastButton.setOnClickListener {
                    onDeleteLastClick(this, product, it)
                }
            }
        }

        /**
         * DiffUtil treats two products as the same row when their ids match. It rebinds that row
         * when equality finds any difference. Because ProductResponse supports copy, it is a data
         * class, and its equality covers every constructor property, including the view type and
         * bar state.
         */
        class ProductDiffCallback :
            DiffUtil.ItemCallback<ProductResponse>() {
            override fun areItemsTheSame(
                oldItem: ProductResponse,
                newItem: ProductResponse
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ProductResponse,
                newItem: ProductResponse
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
