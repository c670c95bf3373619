/*
 * Shows one row holding a text label; setLabel stores the text and rebinds that row, and binding
 * applies the height given at construction.
 */
package com.norvilio.reg.spid35app.orders.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.orders.databinding.OrderTypeLabelItemBinding

/**
 * height is set as the row's layout height in pixels whenever the label is non-empty.
 */
class LabelAdapter(private val height: Int) :
    RecyclerView.Adapter<LabelAdapter.LabelViewHolder>() {
    private var label = ""

    fun setLabel(label: String) {
        this.label = label
        // getItemCount is always 1, so refreshing position 0 is enough to redraw the label.
        notifyItemChanged(0)
    }

    fun getLabel() = label

    override fun onBindViewHolder(
        holder: LabelViewHolder,
        position: Int
    ) = holder.bind(label, height)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LabelViewHolder =
        LabelViewHolder(
            OrderTypeLabelItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount(): Int = 1

    class LabelViewHolder(private val binding: OrderTypeLabelItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            label: String,
            height: Int
        ) {
            binding.tvOrdersSectionTitle.text = label
            // An empty label collapses the row to a height of 1 pixel
            binding.root.layoutParams.height = if (label.isEmpty()) 1 else height
        }
    }
}
