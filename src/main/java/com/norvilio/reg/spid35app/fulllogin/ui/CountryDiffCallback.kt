/*
 * Tells the differ that two countries are the same row when their alpha3Code matches, and that the
 * row is rebound when the entities are not equal.
 */
package com.norvilio.reg.spid35app.fulllogin.ui

import androidx.recyclerview.widget.DiffUtil
import com.norvilio.reg.spid35app.fulllogin.data.model.CountryEntity

class CountryDiffCallback : DiffUtil.ItemCallback<CountryEntity>() {
    override fun areItemsTheSame(oldItem: CountryEntity, newItem: CountryEntity): Boolean =
        oldItem.alpha3Code == newItem.alpha3Code

    override fun areContentsTheSame(oldItem: CountryEntity, newItem: CountryEntity): Boolean =
        oldItem == newItem
}
