/*
 * Matches search results by id in both checks, so an address edited under the same id is not
 * rebound by the diff alone.
 */
package com.norvilio.reg.spid35app.location.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.norvilio.reg.spid35app.domain.model.location.Address

class SearchAddressDiffCallback : DiffUtil.ItemCallback<Address>() {
    override fun areItemsTheSame(oldItem: Address, newItem: Address): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Address, newItem: Address): Boolean {
        return oldItem.id == newItem.id
    }
}
