/*
 * Shows a list of offers in a RecyclerView with three row layouts: double banner, small banner and
 * single offer. The list lives in an AsyncListDiffer, and currentList reads the differ's list, so
 * getItemViewType, getItemCount and onBindViewHolder all read the same snapshot. Each offer's
 * fields pick a view type. onCreateViewHolder inflates the binding for that type, and
 * onBindViewHolder casts the holder back by the same type, loads its images and wires clicks to
 * the optional listener.
 */
package com.norvilio.reg.spid35app.offers.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SmallBannerBinding
import app.resources2.LayoutIds
import app.ui.binding3.ItemDoubleOfferBinding
import app.ui.binding3.ItemSingleOfferBinding
import app.offers.LayoutIds as OfferLayoutIds
import app.offers.ViewIds as OfferViewIds
import com.norvilio.reg.spid35app.offers.data.remote.model.OfferResponse
import javax.inject.Inject

class OfferAdapter @Inject constructor() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both the differ and currentList depend on this callback, so it must exist before the differ
     * is built.
     */
    private val callback = OfferDiffCallback()
    /**
     * Owns the list. Changes must go through submitList, because the differ dispatches the
     * resulting insert, remove and change calls to this adapter.
     */
    private val differ = AsyncListDiffer(this, callback)
    val currentList: List<OfferResponse> get() = differ.currentList
    private var listener: OnOfferClickListener? = null

    /**
     * The checks run in order, so a "double_banner" layout wins over isSmallBanner. For example,
     * an offer with layout "double_banner" and isSmallBanner true gets the double layout.
     */
    override fun getItemViewType(position: Int): Int {
        val offer = currentList[position]
        return when {
            offer.layout == "double_banner" -> OfferLayoutIds.item_double_offer
            offer.isSmallBanner -> LayoutIds.layout_small_banner
            else -> OfferLayoutIds.item_single_offer
        }
    }

    /**
     * The viewType keys must match those from getItemViewType. Any other value falls through to
     * the single-offer layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            OfferLayoutIds.item_double_offer -> {
                val binding = ItemDoubleOfferBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DoubleOfferViewHolder(binding)
            }
            LayoutIds.layout_small_banner -> {
                val binding = SmallBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SmallBannerViewHolder(binding)
            }
            else -> {
                val binding = ItemSingleOfferBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SingleOfferViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int = currentList.size
    /**
     * The diff runs off the main thread, so currentList and the rows update only after it
     * finishes, not on return.
     */
    fun submitList(value: List<OfferResponse>) {
        differ.submitList(value)
    }

    /**
     * Passing null is allowed; clicks then call nothing.
     */
    fun setOnOfferClickListener(listener: OnOfferClickListener?) {
        this.listener = listener
    }

    /**
     * Dispatches on holder.itemViewType, which is the type the holder was created for, so each
     * cast matches the holder's class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val offer = currentList[position]
        when (holder.itemViewType) {
            OfferLayoutIds.item_double_offer -> {
                (holder as DoubleOfferViewHolder).bind(offer)
                // The left banner is reported as index 0, the right banner as index 1
                holder.itemView.findViewById<ConstraintLayout>(OfferViewIds.lytLeftBanner).setOnClickListener {
                    // If this side's banner is null, the click reports nothing.
                    offer.leftBanner?.let {
                        // The banner is reported as a copy tagged "double_banner". The position is
                        // read at click time, so it reflects any later moves in the list.
                        listener?.onOfferClick(it.copy(layout = "double_banner"), holder.absoluteAdapterPosition, 0)
                    }
                }
                holder.itemView.findViewById<ConstraintLayout>(OfferViewIds.lytRightBanner).setOnClickListener {
                    offer.rightBanner?.let {
                        listener?.onOfferClick(it.copy(layout = "double_banner"), holder.absoluteAdapterPosition, 1)
                    }
                }
            }

            LayoutIds.layout_small_banner -> {
                (holder as SmallBannerViewHolder).bind(offer)
                // The offer is captured at bind time, but the listener field is read at click
                // time, so a listener set later still receives clicks.
                holder.itemView.setOnClickListener {
                    listener?.onOfferClick(offer, holder.absoluteAdapterPosition, 0)
                }
            }

            else -> {
                (holder as SingleOfferViewHolder).bind(offer)
                holder.itemView.setOnClickListener {
                    listener?.onOfferClick(offer, holder.absoluteAdapterPosition, 0)
                }
            }
        }
    }

    /**
     * Both checks use full equality, so an offer with any changed field counts as a different
     * item: it is removed and inserted, not updated in place.
     */
    class OfferDiffCallback() : DiffUtil.ItemCallback<OfferResponse>() {
        override fun areItemsTheSame(oldItem: OfferResponse, newItem: OfferResponse): Boolean {
            return oldItem == newItem
        }
        override fun areContentsTheSame(oldItem: OfferResponse, newItem: OfferResponse): Boolean {
            return oldItem == newItem
        }
    }

    class SingleOfferViewHolder(private val binding: ItemSingleOfferBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(offer: OfferResponse) {
            loadImage(offer.imageUrl, binding.imgBanner)
        }
    }

    /**
     * The root comes from binding.rootView, unlike the other two holders, which use binding.root.
     */
    class SmallBannerViewHolder(private val binding: SmallBannerBinding) : RecyclerView.ViewHolder(binding.rootView) {
        fun bind(offer: OfferResponse) {
            loadImage(offer.imageUrl, binding.ivBanner)
        }
    }

    class DoubleOfferViewHolder(private val binding: ItemDoubleOfferBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Loads the left and right images separately, so one failing does not affect the other.
         */
        fun bind(offer: OfferResponse) {
            loadImage(offer.leftImageUrl, binding.imgLeftBanner)
            loadImage(offer.rightImageUrl, binding.imgRightBanner)
        }
    }

    /**
     * A fun interface, so it can be set with a lambda. bannerPosition is 0 for single and small
     * rows, and 0 or 1 for the sides of a double row.
     */
    fun interface OnOfferClickListener {
        fun onOfferClick(offer: OfferResponse, position: Int, bannerPosition: Int)
    }
}
