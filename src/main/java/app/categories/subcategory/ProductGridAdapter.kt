/*
 * Renders paged products as grid cards, each with name, brand, image, price, badges, promotion
 * label, availability text and a product bar for adding or removing the product. The adapter
 * inflates a card and builds a ProductViewHolder for it; bind then fills the card from one Product
 * and forwards user actions to a ProductOperationListener. Within bind, the quantity-state branch
 * sets availabilityText before bindProductBar runs, and the show* helpers read that text. Several
 * views are changed by more than one step, such as offerView by the discount and promotion checks
 * and then hidden for NoQuantity. For those views the later step decides what is shown.
 */
package app.categories.subcategory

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
import extensions.gone
import extensions.invisible
import extensions.visible
import app.locale.CountryUtils
import app.pricing.ExtraDataProductBar2
import app.pricing.ProductBarState
import app.resources2.ColorResources
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.ui.imagesize.ImageSize
import app.ui.imagesize.replaceIdsInUrl
import app.validation.PriceFormatter
import com.bumptech.glide.Glide
import com.norvilio.reg.spid35app.categories.domain.model.Item
import com.norvilio.reg.spid35app.categories.domain.model.Product
import com.norvilio.reg.spid35app.categories.domain.model.ProductOperation
import com.norvilio.reg.spid35app.style.uicomponent.darkAlertCard.DarkAlertCard
import com.norvilio.reg.spid35app.style.uicomponent.widgetoffer.OfferLabelView
import com.norvilio.reg.spid35app.style.uicomponent.widgetoffer.OutOfStockLabelView
import pricing.PriceDisplay
import pricing.PriceUtils
import pricing.QuantityState
import java.util.Date

/**
 * Paging adapter whose rows all use one grid layout; the shared listener and textScale are handed
 * to every holder it creates.
 */
@SuppressLint("SetTextI18n")
class ProductGridAdapter(
    private val genericCallback: ProductOperationListener,
    private val textScale: Float
) :  PagingDataAdapter<Product,  ProductGridAdapter.ProductViewHolder>(ProductViewHolder.ProductDiffCallback()) {

    /**
     * Each bind reapplies every view and re-registers every click listener for the product at this
     * position, so a recycled holder shows only this product's data.
     */
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(getItem(position)!!)
    }

    /**
     * Each holder gets the country ISO code from string resources and its own PriceFormatter; both
     * are used for every price and clarification decision in bind.
     */
    override fun onCreateViewHolder( parent: ViewGroup, viewType: Int): ProductViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(LayoutIds.item_gridlayout_product2, parent, false)
        val country = parent.context.resources.getString(StringResources.country_iso)
        val priceFormatter = PriceFormatter()
        return ProductViewHolder(view, genericCallback, country, priceFormatter, textScale, parent.context)
    }

    /**
     * Holds the views of one grid card plus per-card state (last click time and the availability
     * text) that lives as long as the holder and carries over between binds.
     */
    class ProductViewHolder(
        view: View,
        private val genericCallback: ProductOperationListener,
        private val country: String,
        private val priceFormatter: PriceFormatter,
        private val textScale: Float,
        private val context: Context
    ) : RecyclerView.ViewHolder(view) {

        private val nameView: TextView = itemView.findViewById(ViewIds.tv_product_name_item)
        private val ppumView: TextView = itemView.findViewById(ViewIds.tvPpum)
        private val saleUnitView: TextView = itemView.findViewById(ViewIds.tvSaleUnit)
        private val iconView: ImageView = itemView.findViewById(ViewIds.iv_product_icon)
        private val priceView: TextView = itemView.findViewById(ViewIds.tv_product_price_item)
        private val strikethroughPriceView: TextView = itemView.findViewById(ViewIds.tv_product_price_item_red_strikethrough)
        private val purplePriceView: TextView = itemView.findViewById(ViewIds.tv_product_price_purple_item)
        private val containerLayout: ConstraintLayout = itemView.findViewById(ViewIds.cl_product_container)
        private val outOfStockView: OutOfStockLabelView = itemView.findViewById(ViewIds.outOfStockView)
        private val cardIcon1: ImageView = itemView.findViewById(ViewIds.ivCard1)
        private val cardIcon2: ImageView = itemView.findViewById(ViewIds.ivCard2)
        private val offerView: OfferLabelView = itemView.findViewById(ViewIds.offerView)
        private val brandView: AppCompatTextView = view.findViewById(ViewIds.tvBrand)

        // ProductBar Binders

        private val productBar: ConstraintLayout = itemView.findViewById(ViewIds.product_bar)
        /**
         * The quantity and button views are looked up inside the product bar layout, not the whole
         * card.
         */
        private val quantityView: TextView = productBar.findViewById(ViewIds.tvQuantityComposed)
        val addButton: ImageButton = productBar.findViewById(ViewIds.ibAddProduct)
        val deleteButton: ImageButton = productBar.findViewById(ViewIds.ibDeleteProduct)
        val deleteLastButton: ImageButton = productBar.findViewById(ViewIds.ibDeleteLastProduct)
        val composedCard: CardView = productBar.findViewById(ViewIds.cvComposed)
        val onlyButton: View = productBar.findViewById(ViewIds.cvOnlyButton)
        val onlyButtonDisabled : View = productBar.findViewById(ViewIds.cvOnlyButtonDisabled)
        private val similarProductsView: View = productBar.findViewById(ViewIds.cvSimilarProducts)
        /**
         * Time of the last container click in epoch milliseconds; null until the first click on
         * this holder.
         */
        private var lastClickTime: Long? = null
        private val clarificationsView: TextView = itemView.findViewById(ViewIds.tvClarifications)
        /**
         * The availability card is toggled between visible and invisible, never gone, so the space
         * it takes in the card stays reserved.
         */
        val availabilityCard = itemView.findViewById<DarkAlertCard>(ViewIds.dacAvailability)
        /**
         * Written by bind's quantity-state branches and read by showLimitState and
         * showQuantityControls, so it has to be set before bindProductBar runs.
         */
        private var availabilityText: String = ""



        /**
         * Shows the single add control with no quantity. forceDisableAddButton chooses between the
         * enabled and the disabled add view, and every quantity and availability view is hidden.
         */
        private fun showOnlyButton(
              forceDisableAddButton : Boolean
        ) {
            if (forceDisableAddButton){
                onlyButtonDisabled.visible()
                onlyButton.gone()
            }else {
                onlyButtonDisabled.gone()
                onlyButton.visible()
            }
            addButton.gone()
            deleteButton.gone()
            deleteLastButton.gone()
            quantityView.gone()
            composedCard.gone()
            availabilityCard.invisible()
            similarProductsView.gone()
        }

        /**
         * Turns a cart quantity into display text. With extraDataProductBar, PriceUtils formats it
         * using that data's unit and multiplier. Without it, the plain number is used, so 3
         * becomes "3".
         */
        private fun formatQuantity(
            quantity: Int,
            extraDataProductBar: ExtraDataProductBar2?
        ): String {
            var quantity = quantity
            var quantityFormatted = quantity.toString()
            // The floor at zero only affects the formatMeasurement path, because quantityFormatted
            // was already set from the original value.
            quantity = if (quantity < 0) 0 else quantity
            quantityFormatted = extraDataProductBar?.let {
                PriceUtils.formatMeasurement(
                    quantity = quantity,
                    measurementUnitUn = it.measurementUnitUn,
                    unitWeight = it.unitMultiplier
                )
            } ?: quantityFormatted
            return quantityFormatted
        }

        /**
         * Quantity bar used when a limit is reached. The add button is shown again after being
         * hidden, at half opacity, and the availability card only appears when showAlertCard is
         * true.
         */
        private fun showLimitState(
            quantity: Int,
            showAlertCard : Boolean,
            extraDataProductBar: ExtraDataProductBar2?
        ) {
            val quantityFormatted= formatQuantity(quantity, extraDataProductBar)
            quantityView.text = quantityFormatted
            onlyButton.gone()
            onlyButtonDisabled.gone()
            addButton.gone()
            // Quantity 1 shows deleteLastButton in place of deleteButton. For example, quantity 1
            // shows deleteLast and quantity 2 shows delete.
            if (quantity == 1) {
                deleteLastButton.visible()
                deleteButton.gone()
            } else {
                deleteLastButton.gone()
                deleteButton.visible()
            }
            quantityView.visible()
            composedCard.visible()
            addButton.visible()
            // Alpha only dims the button. Its click listener set in bind stays active.
            addButton.alpha = 0.5f
            if (showAlertCard){
                availabilityCard.visible()
                availabilityCard.setText(availabilityText)
            }
            else {
                availabilityCard.invisible()
            }
            similarProductsView.gone()
        }

        /**
         * Quantity bar for several units in the cart. It always uses deleteButton, whatever the
         * quantity, and keeps the availability card invisible.
         */
        private fun showSecondaryState(
            quantity: Int,
            forceDisableAddButton : Boolean,
            extraDataProductBar: ExtraDataProductBar2?
        ){
            val quantityFormatted = formatQuantity(quantity, extraDataProductBar)
            quantityView.text = quantityFormatted
            onlyButton.gone()
            onlyButtonDisabled.gone()
            addButton.visible()
            if (forceDisableAddButton){
                addButton.alpha = 0.5f
            }
            else {
                addButton.alpha = 1f
            }
            deleteLastButton.gone()
            // Unlike showQuantityControls, there is no quantity-1 check here.
            deleteButton.visible()
            quantityView.visible()
            composedCard.visible()
            availabilityCard.invisible()
            similarProductsView.gone()
        }

        /**
         * Same bar as showSecondaryState, but it picks the delete button by quantity and always
         * shows the availability card with the current availabilityText.
         */
        private fun showQuantityControls(
            quantity: Int,
            forceDisableAddButton : Boolean,
            extraDataProductBar: ExtraDataProductBar2?
        ) {
            val quantityFormatted = formatQuantity(quantity, extraDataProductBar)
            quantityView.text = quantityFormatted
            onlyButton.gone()
            onlyButtonDisabled.gone()
            addButton.visible()
            if (forceDisableAddButton){
                addButton.alpha = 0.5f
            }
            else {
                addButton.alpha = 1f
            }
            if (quantity ==1){
                deleteLastButton.visible()
                deleteButton.gone()
            }
            else {
                deleteLastButton.gone()
                deleteButton.visible()
            }
            quantityView.visible()
            composedCard.visible()
            // setText uses the value written earlier in bind's QuantityState branch.
            availabilityCard.visible()
            availabilityCard.setText(availabilityText)
            similarProductsView.gone()
        }


        /**
         * Bar for a product with exactly one unit in the cart. It always shows deleteLastButton,
         * and the add button's opacity follows forceDisableAddButton.
         */
        private fun showBlockedState(
            quantity: Int,
            forceDisableAddButton : Boolean,
            extraDataProductBar: ExtraDataProductBar2?
        ) {

            val quantityFormatted = formatQuantity(quantity, extraDataProductBar)
            quantityView.text = quantityFormatted
            onlyButton.gone()
            onlyButtonDisabled.gone()
            deleteLastButton.visible()
            deleteButton.gone()
            addButton.visible()
            if (forceDisableAddButton){
                addButton.alpha = 0.5f
            }
            else {
                addButton.alpha = 1f
            }
            quantityView.visible()
            composedCard.visible()
            availabilityCard.invisible()
            similarProductsView.gone()
        }

        /**
         * Hides every quantity and add control and shows only the similar-products view.
         */
        private fun showSimilarOnly(
            quantity: Int,
            extraDataProductBar: ExtraDataProductBar2?
        ) {
            // The text is updated even though quantityView is hidden just below, so it is already
            // current if a later bind shows the view again.
            val quantityFormatted = formatQuantity(quantity, extraDataProductBar)
            quantityView.text = quantityFormatted

            onlyButton.gone()
            onlyButtonDisabled.gone()
            addButton.gone()
            deleteButton.gone()
            deleteLastButton.gone()
            quantityView.gone()
            composedCard.gone()
            availabilityCard.invisible()
            similarProductsView.visible()
        }

        /**
         * Maps each ProductBarState to one show* layout. A null state, or one not listed, reaches
         * the empty else branch and leaves the bar views as they were.
         */
        private fun bindProductBar(productBarState: ProductBarState?) {
            when (productBarState) {
                is ProductBarState.ProductsState.LimitedProducts -> {
                    showLimitState(
                        productBarState.quantity,
                        productBarState.showAlertCard,
                        productBarState.extraDataProductBar
                    )
                }

                is ProductBarState.ProductsState.ManyProducts -> {
                    showSecondaryState(
                        productBarState.quantity,
                        productBarState.forceDisableAddButton,
                        productBarState.extraDataProductBar
                    )
                }

                is ProductBarState.ProductsState.QuantityNotAvailableProduct -> {
                    showQuantityControls(
                        productBarState.quantity,
                        productBarState.forceDisableAddButton,
                        productBarState.extraDataProductBar
                    )
                }

                is ProductBarState.Default -> {
                    // Default always shows the enabled button. NoneProduct below honours its
                    // forceDisableAddButton flag.
                    showOnlyButton(false)
                }

                is ProductBarState.DisabledProduct -> {
                    showSimilarOnly(productBarState.quantity, productBarState.extraDataProductBar)
                }

                is ProductBarState.NoneProduct -> {
                    showOnlyButton(productBarState.forceDisableAddButton)
                }

                is ProductBarState.ProductsState.OneProduct -> {
                    showBlockedState(productBarState.quantity, productBarState.forceDisableAddButton, productBarState.extraDataProductBar)
                }

                else -> {}
            }
        }

        /**
         * Fills iconView from the first image of the item or from the empty-product drawable.
         */
        private fun loadImage(item: Item) {
            val imagesList = item.images

            if (!imagesList.isNullOrEmpty()) {
                // Only the first image is loaded, resized for the product list. With no images, any
                // pending request is cleared and iconView shows the empty product placeholder.
                val imageURL = imagesList[0].replaceIdsInUrl(ImageSize.PLP())

                // Glide shows the empty-product placeholder while loading and the red error
                // drawable if loading fails. Loading into iconView replaces any earlier request
                // made for that view.
                Glide
                    .with(
                        iconView
                    )
                    .load(imageURL)
                    .placeholder(DrawableIds.img_rectangle_empty_product)
                    .error(DrawableIds.ic_error_red_circle)
                    .into(
                        iconView
                    )
            } else {
                Glide.with(iconView).clear(iconView)
                iconView.setImageResource(DrawableIds.img_rectangle_empty_product)
            }
        }

        /**
         * True on the first click, or when more than 500 ms have passed since the last one. Clicks
         * at 1000 and 1300 give a gap of 300, so the second returns false.
         */
        private fun isDoubleClick(lastClickTime: Long?, currentTime: Long):
                Boolean = lastClickTime == null || currentTime - lastClickTime > 500


        /**
         * Fills the card from one Product. The steps run in this order: name and brand, unit-price
         * labels, badges, prices, promotion label, image and stock state, product bar, then click
         * listeners.
         */
        fun bind(itemProductGeneral: Product) {
            // Requires items to be non-null and non-empty. Only the first item's name, prices and
            // images are shown.
            val items = itemProductGeneral.items!!.first()
            nameView.text = items.name
            brandView.text = itemProductGeneral.brand
            val quantity = itemProductGeneral.quantity
            // Defaults used for availability formatting: an empty unit, and a multiplier of 1.0 so
            // amounts stay unscaled.
            val itemsMeasurementUnit = itemProductGeneral.itemsMeasurementUnit ?: ""
            val unitMultiplier = itemProductGeneral.itemsUnitMultiplier ?: 1.0


            // PriceUtils decides from the unit and price data whether to show the per-measurement
            // price, the sale unit, both or neither.
            val priceDisplay: PriceDisplay = PriceUtils.buildPriceDisplay(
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

            // Views without text to show are made invisible, so the card layout keeps its height.
            // The one exception is saleUnitView under ShowPpum, which is made gone.
            when (priceDisplay) {
                is PriceDisplay.ShowBoth -> {
                    ppumView.text = priceDisplay.ppum
                    ppumView.visibility = View.VISIBLE
                    saleUnitView.text = priceDisplay.saleUnit
                    saleUnitView.visibility = View.VISIBLE
                }

                is PriceDisplay.ShowPpum -> {
                    ppumView.text = priceDisplay.ppum
                    ppumView.visibility = View.VISIBLE
                    saleUnitView.visibility = View.GONE
                }

                is PriceDisplay.ShowSaleUnit -> {
                    ppumView.visibility = View.INVISIBLE
                    saleUnitView.text = priceDisplay.saleUnit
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

            // A missing badges object behaves like having no badges: both icons become invisible.
            itemProductGeneral.badges?.let {

                // Careful prices always take the first slot and push best price to the second.
                // Best price alone moves into the first slot.
                if (it.carefulPrices == true) {
                    cardIcon1.setImageResource(DrawableIds.ic_careful_prices)
                    cardIcon1.visible()
                    if (it.bestPrice == true) {
                        cardIcon2.setImageResource(DrawableIds.minimalprice)
                        cardIcon2.visible()
                    } else {
                        cardIcon2.invisible()
                    }

                } else if (it.bestPrice == true) {
                    cardIcon1.setImageResource(DrawableIds.minimalprice)
                    cardIcon1.visible()
                    cardIcon2.invisible()

                } else {
                    cardIcon2.invisible()
                    cardIcon1.invisible()
                }
            } ?: run {
                cardIcon2.invisible()
                cardIcon1.invisible()
            }


            // A missing price or list price is passed as 0f. textScale is passed as discountRatio.
            val showDiscount = PriceUtils.shouldShowDiscount(items.prices?.price ?: 0f, items.prices?.listPrice ?: 0f, discountRatio = textScale)

            if (showDiscount) {
                priceView.visibility = View.GONE
                purplePriceView.visibility = View.VISIBLE
                strikethroughPriceView.visibility = View.VISIBLE
                // Assigning the flag replaces any other paint flags on this view, not just adding
                // the strike-through.
                strikethroughPriceView.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

                // The purple view shows the current price and the struck-through view shows the
                // list price, both formatted for the card's country.
                purplePriceView.text = priceFormatter.format(items.prices?.price, country)
                strikethroughPriceView.text = priceFormatter.format(items.prices?.listPrice, country)
                offerView.setBackground(DrawableIds.ic_button_round_dark_purple_corner_offer_6)
                offerView.setTextColor(ColorResources.white)
                offerView.setText(itemView.resources.getString(StringResources.offer))
                offerView.visible()
            } else {
                priceView.visibility = View.VISIBLE
                purplePriceView.visibility = View.GONE
                strikethroughPriceView.visibility = View.GONE
                priceView.text = priceFormatter.format(items.prices?.price, country)
                offerView.gone()
            }

            val calculatedPromotion = itemProductGeneral.calculatedPromotions

            // Only the first promotion is used. It changes the colour and text of the offer label,
            // even when the discount branch above already set it.
            if (!calculatedPromotion.isNullOrEmpty()) {
                // Clarifications appear only when the country allows them and the product has no
                // discount. In other countries the view is kept invisible so its space is kept.
                if (CountryUtils.shouldShowClarifications(country)) {
                    if (!itemProductGeneral.isProductWithDiscount()) clarificationsView.visible()
                    else clarificationsView.gone()
                } else
                    clarificationsView.invisible()

                // Promotions tied to cards get the yellow label with black text. All other
                // promotions get the purple label with white text.
                if(calculatedPromotion[0].cards.isNotEmpty()){
                    offerView.setBackground(DrawableIds.ic_button_round_york_yellow_corner_offer_6)
                    offerView.setTextColor(ColorResources.black)
                }else{
                    offerView.setBackground(DrawableIds.ic_button_round_dark_purple_corner_offer_6)
                    offerView.setTextColor(ColorResources.white)
                }

                // A promotion of type "offer" shows the localized offer word. Other types show
                // their own text, or an empty label when that text is null.
                val promotionText = if (calculatedPromotion[0].type == "offer") {
                    itemView.resources.getString(StringResources.offer)
                } else {
                    calculatedPromotion[0].text ?: ""
                }
                offerView.setText(promotionText)
                offerView.visible()
            } else {
                if (CountryUtils.shouldShowClarifications(country))
                    clarificationsView.gone()
                else
                    clarificationsView.invisible()
            }

            // A missing view type is treated as NonItem(false).
            val productViewType = itemProductGeneral.productViewType ?: QuantityState.NonItem(false)

            when (productViewType) {
                is QuantityState.ItemQuantityNotAvailable -> {
                    loadImage(items)
                    // An identity ColorMatrix leaves the image colours unchanged. This removes the
                    // grayscale a NoQuantity bind may have left on this recycled iconView.
                    val matrix = ColorMatrix()
                    val arrangeFilter = ColorMatrixColorFilter(matrix)
                    iconView.setColorFilter(arrangeFilter)

                    // This branch formats the state's own currentQuantity, while AvailableQuantity
                    // below uses the product's quantity.
                    val currentValue =  PriceUtils.formatMeasurement(productViewType.currentQuantity, unitMultiplier, itemsMeasurementUnit, true)

                    // Exactly 1 picks the singular resource, and any other value picks the general
                    // one. For example, currentQuantity 1 gives available_quantity_unique.
                    val quantity = when(productViewType.currentQuantity){
                        1-> StringResources.available_quantity_unique
                        else -> StringResources.available_quantity
                    }

                    val quantityString = itemView.resources.getString(quantity)

                    outOfStockView.invisible()
                    // The formatted amount is put into the chosen resource string, and
                    // showQuantityControls or showLimitState show the result.
                    availabilityText =  String.format(quantityString, currentValue)

                }
                is QuantityState.NonItem -> {
                    loadImage(items)
                    val matrix = ColorMatrix()
                    val arrangeFilter = ColorMatrixColorFilter(matrix)
                    iconView.setColorFilter(arrangeFilter)
                    outOfStockView.invisible()
                }
                is QuantityState.AvailableQuantity -> {
                    loadImage(items)
                    val matrix = ColorMatrix()
                    val arrangeFilter = ColorMatrixColorFilter(matrix)
                    iconView.setColorFilter(arrangeFilter)

                    // The product's quantity is formatted with the default-backed unit and
                    // multiplier read at the top of bind.
                    val currentValue =  PriceUtils.formatMeasurement(quantity, unitMultiplier, itemsMeasurementUnit, true)

                    val quantityString = when(quantity){
                        1-> StringResources.available_quantity_unique
                        else -> StringResources.available_quantity
                    }

                    val quantityValue = itemView.resources.getString(quantityString)

                    outOfStockView.invisible()
                    availabilityText =  String.format(quantityValue, currentValue)
                }

                is QuantityState.CartLimit -> {
                    loadImage(items)
                    val matrix = ColorMatrix()
                    val arrangeFilter = ColorMatrixColorFilter(matrix)
                    iconView.setColorFilter(arrangeFilter)
                    outOfStockView.invisible()

                    // When the cart limit is reached, the availability card shows the fixed
                    // maximum-reached message and no quantity.
                    val maximumReachedQuantity = itemView.resources.getString(StringResources.maximum_reached)
                    availabilityText = maximumReachedQuantity

                }
                is QuantityState.UniqueItem -> {
                    loadImage(items)
                    val matrix = ColorMatrix()
                    val arrangeFilter = ColorMatrixColorFilter(matrix)
                    iconView.setColorFilter(arrangeFilter)
                    outOfStockView.invisible()
                }
                is QuantityState.CommonItem -> {
                    loadImage(items)
                    val matrix = ColorMatrix()
                    val arrangeFilter = ColorMatrixColorFilter(matrix)
                    iconView.setColorFilter(arrangeFilter)
                    outOfStockView.invisible()
                }
                is QuantityState.NoQuantity -> {
                    // Out-of-stock look: the image turns grayscale, and the price and offer views
                    // set earlier in bind are hidden again.
                    loadImage(items)
                    val matrix = ColorMatrix()
                    // Saturation 0 removes all colour, so the image shows in grayscale.
                    matrix.setSaturation(0f)
                    val arrangeFilter = ColorMatrixColorFilter(matrix)
                    iconView.setColorFilter(arrangeFilter)
                    offerView.gone()
                    priceView.gone()
                    purplePriceView.gone()
                    strikethroughPriceView.gone()
                    outOfStockView.visible()

                    if (CountryUtils.shouldShowClarifications(country))
                        clarificationsView.gone()
                    else
                        clarificationsView.invisible()
                }
            }

            // Runs after the quantity-state branch, so the show* helpers see this product's
            // availabilityText.
            bindProductBar(itemProductGeneral.productBarDataInput2)

            // Calls onProductAdded only when isDoubleClick allows it. Each new bind replaces the
            // listener, so the product passed is always the one bound last.
            containerLayout.setOnClickListener {

                val clickTime = Date().time

                if (isDoubleClick(lastClickTime, clickTime)){
                    genericCallback.onProductAdded(product = itemProductGeneral )
                }

                // Updated on every click, even an ignored one. Clicks at 1000, 1300 and 1700
                // therefore fire only the first, because each gap is under 500 ms.
                lastClickTime = clickTime

            }

            // The positions are read when the click happens, not when the card is bound. The copy
            // sends them with the Add operation.
            onlyButton.setOnClickListener {
                genericCallback.onProductOperation(
                    productOperation = ProductOperation.Add(product = itemProductGeneral.copy(
                        position = layoutPosition,
                        adapterPosition = adapterPosition
                    ))
                )
            }

            // The disabled-looking add control sends the same Add operation as onlyButton.
            onlyButtonDisabled.setOnClickListener {
                genericCallback.onProductOperation(
                    productOperation = ProductOperation.Add(product = itemProductGeneral.copy(
                        position = layoutPosition,
                        adapterPosition = adapterPosition
                    ))
                )
            }

            // The similar-products view reports the product through onProductRemoved, without
            // copying in any positions.
            similarProductsView.setOnClickListener {
                genericCallback.onProductRemoved(product = itemProductGeneral)
            }

            addButton.setOnClickListener {
                genericCallback.onProductOperation(
                    productOperation = ProductOperation.Add(product = itemProductGeneral.copy(
                        position = layoutPosition,
                        adapterPosition = adapterPosition
                    ))
                )
            }

            // Remove operations carry only adapterPosition. They do not set the position field
            // that the Add operations fill in.
            deleteLastButton.setOnClickListener {
                genericCallback.onProductOperation(
                    productOperation = ProductOperation.Remove(product = itemProductGeneral.copy(
                        adapterPosition = adapterPosition
                    ))
                )
            }

            deleteButton.setOnClickListener {
                genericCallback.onProductOperation(
                    productOperation = ProductOperation.Remove(product = itemProductGeneral.copy(
                        adapterPosition = adapterPosition
                    ))
                )
            }
        }

        /**
         * Used by PagingDataAdapter to compare old and new products when the paged list changes.
         */
        class ProductDiffCallback : DiffUtil.ItemCallback<Product>() {
            override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
                // Two products count as the same entry when their first items have equal ids. Two
                // null ids also compare as equal.
                return oldItem.items?.firstOrNull()?.id == newItem.items?.firstOrNull()?.id
            }

            override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
                // Uses Product's equals, so any change in a compared field causes the card to be
                // bound again.
                return oldItem == newItem
            }
        }
    }
}
