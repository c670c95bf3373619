/*
 * Matches beach spots by id and treats a spot as unchanged only when equals holds for the whole
 * address, so any field change rebinds its row.
 */
package com.norvilio.reg.spid35app.location.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.norvilio.reg.spid35app.domain.model.location.Address

class BeachSpotDiffCallback : DiffUtil.ItemCallback<Address>() {
    override fun areContentsTheSame(oldItem: Address, newItem: Address): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Address, newItem: Address): Boolean {
        return oldItem.id == newItem.id
    }
}
