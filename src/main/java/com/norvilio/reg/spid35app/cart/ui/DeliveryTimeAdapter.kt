/*
 * Shows delivery-time options in a RecyclerView whose list lives in an AsyncListDiffer, so
 * submitList diffs the new list against the old one and updates the rows it reports. Each row
 * shows the date line, an optional subtitle and an icon from its model. A tap goes to the
 * listener: the first row counts as an "add" entry when hasAddItem is set, and any other row sends
 * its model to onItemSelected.
 */
package com.norvilio.reg.spid35app.cart.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart.binding.DeliveryTimeItemBinding
import app.cart.delivery.EditDeliveryTimeModel
import javax.inject.Inject

class DeliveryTimeAdapter @Inject constructor() : RecyclerView.Adapter<DeliveryTimeAdapter.DeliveryTimeViewHolder>() {
    private val diffCallback = DeliveryTimeDiffCallback()
    /**
     * The differ reports row changes to this adapter, and currentList reflects the last list it
     * has committed, which can lag the last list submitted until its diff ends.
     */
    private val differ = AsyncListDiffer(this, diffCallback)

    /**
     * When null, taps on rows do nothing.
     */
    var listener: DeliveryTimeListener? = null
    /**
     * Only read at tap time, so changing it takes effect on the next click without a rebind.
     */
    var hasAddItem: Boolean = false

    val currentList get() = differ.currentList

    override fun onBindViewHolder(holder: DeliveryTimeViewHolder, position: Int) {
        val item = currentList[position]
        holder.bind(item)

        // The handler captures the position and the item of this bind.
        holder.itemView.setOnClickListener {
            onItemClick(position, item, it)
        }
    }

    private fun onItemClick(position: Int, item: EditDeliveryTimeModel, view: View) {
        listener?.let {
            // With hasAddItem true, a tap at position 0 calls onAddClicked and ignores that row's
            // model; a tap at position 2 calls onItemSelected with currentList[2].
            if (position == 0 && hasAddItem) {
                it.onAddClicked()
            } else {
                it.onItemSelected(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryTimeViewHolder {
        val binding = DeliveryTimeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeliveryTimeViewHolder(binding)
    }

    override fun getItemCount(): Int = currentList.size

    fun submitList(list: List<EditDeliveryTimeModel>) {
        differ.submitList(list)
    }

    interface DeliveryTimeListener {
        fun onItemSelected(item: EditDeliveryTimeModel)
        fun onAddClicked()
    }

    class DeliveryTimeViewHolder(
        private val binding: DeliveryTimeItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: EditDeliveryTimeModel) {
            // Prefix and date are joined with no separator, so any spacing must already be in
            // deliveryDatePrefix.
            val deliveryDate = "${model.deliveryDatePrefix}${model.deliveryDate}"
            binding.txtDeliveryDate.text = deliveryDate

            // An empty subtitle hides the view with GONE, so it takes no space, and a later bind
            // with text makes it visible again.
            if (model.subtitle.isNotEmpty()) {
                binding.txtPickTime.text = model.subtitle
                binding.txtPickTime.visibility = View.VISIBLE
            } else {
                binding.txtPickTime.visibility = View.GONE
            }
            binding.imgDeliveryType.setImageResource(model.imgResource)
        }
    }

    private class DeliveryTimeDiffCallback : DiffUtil.ItemCallback<EditDeliveryTimeModel>() {
        /**
         * Both checks use equals, so a model with any changed field counts as a removed row plus
         * an inserted one, and areContentsTheSame is only reached for equal items, where it always
         * returns true.
         */
        override fun areItemsTheSame(oldItem: EditDeliveryTimeModel, newItem: EditDeliveryTimeModel): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: EditDeliveryTimeModel, newItem: EditDeliveryTimeModel): Boolean =
            oldItem == newItem
    }
}
