/*
 * Shows cart order lines in a RecyclerView and passes button taps to a CartItemActionListener.
 * Lists given to submitList are diffed off the main thread by an AsyncListDiffer. It decides row
 * identity by id and content by contentsEqual, and every count, lookup and bind reads that
 * differ's current list. Each bind fills prices, card images, photo and amount, then sets the add,
 * disabled-add, remove and delete buttons and the availability card from the item's QuantityState.
 * When a row is recycled, the fades left on those controls are cleared before it is bound again.
 */
package com.norvilio.reg.spid35app.cart.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart5.CartLayoutIds
import app.extensions.clearFades
import app.extensions.ViewExtensions.gone
import app.extensions.ViewExtensions.invisible
import app.extensions.ViewExtensions.visible
import app.ui.imagesize.ImageSize
import app.ui.imagesize.replaceIdsInUrl
import app.resources2.DimenResIds
import app.resources2.StringResources
import com.bumptech.glide.Glide
import com.norvilio.reg.spid35app.cartlib.domain.model.CartOrderItemModel
import pricing.PriceUtils as PriceFormatter
import pricing.QuantityState
import app.pricing.StateTransition2 as StateTransition

class CartItemAdapter(private val listener: CartItemActionListener) : RecyclerView.Adapter<CartItemViewHolder>() {
    var swipeFraction = 0.02f

    /**
     * Indexes the differ's list, so a position past its size throws; the list is empty until the
     * first submitList has been applied.
     */
    private fun getItem(position: Int): CartOrderItemModel = differ.currentList[position]

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * Contents count as equal only when every listed field matches; prices is compared by size
     * alone, so two null lists, or two lists of equal length with different entries, pass, and the
     * view type goes through sameProductViewType.
     */
    private fun contentsEqual(o: CartOrderItemModel, n: CartOrderItemModel) =
        o.id == n.id &&
            o.quantity == n.quantity &&
            o.description == n.description &&
            o.name == n.name &&
            o.price == n.price &&
            o.listPrice == n.listPrice &&
            o.unitMultiplier == n.unitMultiplier &&
            o.ean == n.ean &&
            (o.prices?.size == n.prices?.size) &&
            o.productQuantity == n.productQuantity &&
            o.itemQuantityNotAvailable == n.itemQuantityNotAvailable &&
            o.measurementUnit == n.measurementUnit &&
            o.showAlertCard == n.showAlertCard &&
            o.forceDisableAddButton == n.forceDisableAddButton &&
            o.shouldSwipeOnInit == n.shouldSwipeOnInit &&
            o.firstPrice == n.firstPrice &&
            o.secondPrice == n.secondPrice &&
            o.firstPaymentType == n.firstPaymentType &&
            o.secondPaymentType == n.secondPaymentType &&
            sameProductViewType(o.productViewType, n.productViewType)

    // View types match by class name; "not available" states must also share the same quantity.
    private fun sameProductViewType(o: QuantityState, n: QuantityState): Boolean {
        if (o::class.java.simpleName != n::class.java.simpleName) {
            return false
        }
        if (o is QuantityState.ItemQuantityNotAvailable && n is QuantityState.ItemQuantityNotAvailable) {
            return o.currentQuantity == n.currentQuantity
        }
        return true
    }

    /**
     * Exposes the same list the rows are bound from, so callers see positions as currently shown,
     * not a list still being diffed.
     */
    val currentList: List<CartOrderItemModel>
        get() = differ.currentList

    private val diffCallback = object : DiffUtil.ItemCallback<CartOrderItemModel>() {
        override fun areItemsTheSame(oldItem: CartOrderItemModel, newItem: CartOrderItemModel): Boolean =
            oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: CartOrderItemModel, newItem: CartOrderItemModel): Boolean =
            contentsEqual(oldItem, newItem)

        // DiffUtil asks for this only for items with the same id whose contents differ, so the
        // payload hands the old and new QuantityState along with the change notification; this
        // adapter's bind does not read payloads.
        override fun getChangePayload(oldItem: CartOrderItemModel, newItem: CartOrderItemModel): Any? =
            if (!contentsEqual(oldItem, newItem)) {
                StateTransition(oldItem.productViewType, newItem.productViewType)
            } else null
    }
    /**
     * Declared after diffCallback because property initializers run top to bottom; placed above
     * it, AsyncListDiffer would receive a callback that is still null.
     */
    private val differ = AsyncListDiffer(this, diffCallback)

    override fun onBindViewHolder(holder: CartItemViewHolder, position: Int) {
        // A null or empty name, or exactly "?", collapses the row with GONE and skips all other
        // binding, so it keeps whatever text and listeners a previous item left on it.
        val item = currentList[position]
        val name = item.name
        if (!name.isNullOrEmpty() && name != "?") {
            holder.itemContainer.visibility = View.VISIBLE
            holder.productNameView.text = item.name
            // A missing product quantity counts as 0; only the not-available branch reads it, to
            // choose delete or remove.
            val productQuantity = item.productQuantity ?: 0

            // Price views use gone so an absent price takes no space, while the card layouts below
            // use invisible and keep their place in the row.
            item.firstPrice?.let {
                holder.firstPriceView.text = it
                visible(holder.firstPriceView)
            } ?: gone(holder.firstPriceView)

            item.secondPrice?.let {
                holder.secondPriceView.text = it
                visible(holder.secondPriceView)
            } ?: gone(holder.secondPriceView)

            item.firstCard?.let {
                // The card value is converted with toInt and used directly as a drawable resource
                // id.
                holder.firstCardImage.setImageResource(it.toInt())
                visible(holder.firstCardLayout)
            } ?: invisible(holder.firstCardLayout)

            item.secondCard?.let {
                holder.secondCardImage.setImageResource(it.toInt())
                visible(holder.secondCardLayout)
            } ?: invisible(holder.secondCardLayout)

            Glide
                .with(holder.itemView.context)
                .load(toHttps(item.imageUrl))
                .into(holder.productImage)

            val unit = item.measurementUnit.orEmpty()
            val multiplier = item.unitMultiplier
            // Formatted from item.quantity with the unit multiplier; a null measurementUnit
            // becomes an empty unit.
            holder.productAmountView.text = PriceFormatter.formatMeasurement(item.quantity, multiplier, unit)
            when (val productViewType = item.productViewType) {
                is QuantityState.AvailableQuantity -> {
                    invisible(holder.addButton)
                    visible(holder.addDisabledButton)

                    val quantity = PriceFormatter.formatMeasurement(item.quantity, multiplier, unit, true)

                    val resources = holder.itemView.resources
                    // A value of exactly 1 picks the singular string and shows delete instead of
                    // remove; a value of 3 gives available_quantity_pdp filled with the formatted
                    // item quantity, and the remove button.
                    val resource = if (productViewType.value == 1) {
                        StringResources.available_quantity_unique_pdp
                    } else {
                        StringResources.available_quantity_pdp
                    }
                    val resolvedString = resources.getString(resource)

                    if (productViewType.showAlertCard) {
                        visible(holder.availabilityCard)
                        holder.availabilityCard.setText(resolvedString.format(quantity))
                    } else {
                        gone(holder.availabilityCard)
                    }

                    if (productViewType.value == 1) {
                        visible(holder.deleteButton)
                        invisible(holder.removeButton)
                    } else {
                        invisible(holder.deleteButton)
                        visible(holder.removeButton)
                    }
                }
                is QuantityState.CartLimit -> {
                    invisible(holder.addButton)
                    visible(holder.addDisabledButton)
                    if (productViewType.showAlertCard) {
                        visible(holder.availabilityCard)
                        holder.availabilityCard.setText(holder.itemView.resources.getString(StringResources.maximum_reached_pdp))
                    } else {
                        gone(holder.availabilityCard)
                    }
                    if (productViewType.value == 1) {
                        visible(holder.deleteButton)
                        invisible(holder.removeButton)
                    } else {
                        invisible(holder.deleteButton)
                        visible(holder.removeButton)
                    }
                }
                is QuantityState.UniqueItem -> {
                    if (productViewType.forceDisableAddButton) {
                        visible(holder.addDisabledButton)
                        invisible(holder.addButton)
                    } else {
                        invisible(holder.addDisabledButton)
                        visible(holder.addButton)
                    }
                    gone(holder.availabilityCard)
                    visible(holder.deleteButton)
                    invisible(holder.removeButton)
                }
                is QuantityState.CommonItem -> {
                    if (productViewType.forceDisableAddButton) {
                        visible(holder.addDisabledButton)
                        invisible(holder.addButton)
                    } else {
                        invisible(holder.addDisabledButton)
                        visible(holder.addButton)
                    }
                    gone(holder.availabilityCard)
                    invisible(holder.deleteButton)
                    visible(holder.removeButton)
                }
                is QuantityState.ItemQuantityNotAvailable -> {
                    if (productViewType.forceDisableAddButton) {
                        visible(holder.addDisabledButton)
                        invisible(holder.addButton)
                    } else {
                        invisible(holder.addDisabledButton)
                        visible(holder.addButton)
                    }
                    val quantity = PriceFormatter.formatMeasurement(productViewType.value, multiplier, unit, true)
                    val resources = holder.itemView.resources
                    val resource = if (productViewType.value == 1) {
                        StringResources.available_quantity_unique_pdp
                    } else {
                        StringResources.available_quantity_pdp
                    }
                    val formatString = resources.getString(resource)
                    visible(holder.availabilityCard)
                    holder.availabilityCard.setText(formatString.format(quantity))
                    if (productQuantity == 1) {
                        visible(holder.deleteButton)
                        invisible(holder.removeButton)
                    } else {
                        invisible(holder.deleteButton)
                        visible(holder.removeButton)
                    }
                }
                else -> {
                    gone(holder.availabilityCard)
                    gone(holder.addButton)
                    gone(holder.addDisabledButton)
                    gone(holder.deleteButton)
                    gone(holder.removeButton)
                }
            }

            // Listeners are replaced on every bind and capture this bind's item; the position is
            // read from bindingAdapterPosition at tap time, which RecyclerView reports as
            // NO_POSITION, -1, if the row has been removed since.
            holder.addButton.setOnClickListener { view ->
                listener.onRemoveItem(item, holder.bindingAdapterPosition)
            }
            holder.addDisabledButton.setOnClickListener { view ->
                listener.onRemoveItem(item, holder.bindingAdapterPosition)
            }
            holder.removeButton.setOnClickListener { view ->
                listener.onDeleteItem(item, holder.bindingAdapterPosition)
            }
            holder.deleteButton.setOnClickListener { view ->
                listener.onDeleteItem(item, holder.bindingAdapterPosition)
            }

            // Slide the row open once and back to hint that it can be swiped.
            if (item.shouldSwipeOnInit) {
                listener.onClearCart()

                // The offset is the margin_90 dimension in pixels, negated so the inner container
                // slides left.
                val dimension = holder.itemView.resources.getDimension(DimenResIds.margin_90)

                holder.innerContainer.animate()
                    .translationX(-dimension)
                    .setDuration(500)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // The return slide to 0 takes another 500 ms. setListener(null) is
                            // needed because a ViewPropertyAnimator keeps its listener across
                            // animate() calls; without clearing it, the end of this slide would
                            // fire the callback again and keep re-animating.
                            holder.innerContainer.animate()
                                .translationX(0f)
                                .setDuration(500)
                                .setListener(null)
                        }
                    })
            }
        } else {
            holder.itemContainer.visibility = View.GONE
        }
    }

    private fun toHttps(url: String): String {
        return url.replace("http:", "https:").replaceIdsInUrl(ImageSize.CART())
    }

    /**
     * Forwards the item at position, and that same position, to onAddItem; the position must be
     * valid in the list currently shown.
     */
    fun onItemSelected(position: Int) {
        listener.onAddItem(getItem(position), position)
    }

    /**
     * The differ computes the diff on a background thread and swaps the list on the main thread;
     * if a newer list is submitted first, the older result is dropped, and passing the very same
     * list instance again does nothing.
     */
    fun submitList(list: List<CartOrderItemModel>) {
        differ.submitList(list)
    }

    /** CartItemAnimator's fades stay on a row that goes to the pool; the next line's bind needs them cleared. */
    override fun onViewRecycled(holder: CartItemViewHolder) {
        // Covers the four buttons and the card, the same controls that bind toggles for each
        // QuantityState.
        with(holder) { listOf(addButton, addDisabledButton, removeButton, deleteButton, availabilityCard) }
            .forEach(View::clearFades)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row to parent itself; parent is
        // still passed so the root's layout params are resolved against it.
        val binding = LayoutInflater.from(parent.context)
            .inflate(CartLayoutIds.cart_product_item, parent, false)

        return CartItemViewHolder(binding)
    }
}
