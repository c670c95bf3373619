/*
 * Lists beach spots below an add-beach row. The first element of the submitted list occupies
 * position 0 as that row, and every later element is bound as a spot. setAddresses hands the list
 * to AsyncListDiffer, which sends row updates to this adapter, and currentList exposes the list it
 * last committed. Tapping a spot reports its address to the listener set through
 * setBeachSpotListener.
 */
package com.norvilio.reg.spid35app.location.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.location.binding.ItemAddBeachBinding
import app.location.binding.ItemBeachSpotBinding
import com.norvilio.reg.spid35app.domain.model.location.Address
import javax.inject.Inject

class BeachSpotAdapter @Inject constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    private val diffCallback = BeachSpotDiffCallback()
    private val differ = AsyncListDiffer(this, diffCallback)

    val currentList: List<Address>
        get() = differ.currentList

    /**
     * Null until set, and taps are ignored while it is null. It is read at tap time, so a listener
     * set after binding still receives taps.
     */
    private var listener: BeachSpotListener? = null

    /**
     * No explicit notify is needed, because the differ sends the changes to this adapter.
     */
    fun setAddresses(value: List<Address>) {
        differ.submitList(value)
    }

    fun setBeachSpotListener(listener: BeachSpotListener?) {
        this.listener = listener
    }

    interface BeachSpotListener {
        fun onBeachSpotSelected(address: Address)
    }

    class AddBeachViewHolder(val binding: ItemAddBeachBinding) : RecyclerView.ViewHolder(binding.root)

    class BeachSpotViewHolder(val binding: ItemBeachSpotBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindBeachSpot(beachSpot: Address) {
            // A missing street or number becomes empty but the separating space stays; for
            // example, a null street with number "12" shows " 12".
            binding.addressText.text = "${beachSpot.street ?: ""} ${beachSpot.number ?: ""}"
            binding.neighborhoodText.text = beachSpot.neighborhood
        }
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * Only type 1 rows are bound. The add-beach row at position 0 gets no data and no click
     * listener here, so its element's contents are never shown.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val address = currentList[position]
        if (holder.itemViewType == 1) {
            val beachSpotHolder = holder as BeachSpotViewHolder
            beachSpotHolder.bindBeachSpot(address)
            holder.itemView.setOnClickListener {
                listener?.onBeachSpotSelected(address)
            }
        }
    }

    // Position 0 is the "add beach" header, every other position is a beach spot.
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding =
                    ItemAddBeachBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AddBeachViewHolder(binding)
            }

            else -> {
                val binding =
                    ItemBeachSpotBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                BeachSpotViewHolder(binding)
            }
        }
    }
}
