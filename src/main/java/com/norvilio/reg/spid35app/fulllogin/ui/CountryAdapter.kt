/*
 * Shows countries in a RecyclerView, each row with a flag and a name. New lists go through an
 * AsyncListDiffer, which compares them with the shown list using CountryDiffCallback; the item
 * count and bound rows always come from the differ's list. Tapping a row passes that row's country
 * to the one registered listener, if there is one.
 */
package com.norvilio.reg.spid35app.fulllogin.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.country.CountryCatalog
import com.norvilio.reg.spid35app.fulllogin.data.model.CountryEntity
import app.databinding.CountryItemBinding
import extensions.show

class CountryAdapter : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {
    private val diffCallback = CountryDiffCallback()
    /**
     * The differ owns the shown list, and submitList replaces it only once the diff is dispatched,
     * so every read must go through currentList and not through the list passed in.
     */
    private val differ = AsyncListDiffer(this, diffCallback)
    private var listener: CountryClickListener? = null

    val currentList: List<CountryEntity>
        get() = differ.currentList

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val item = currentList[position]
        holder.bind(item)
        // The item is captured at bind time, but the listener is read at click time, so a listener
        // set or cleared later still applies.
        holder.itemView.setOnClickListener { listener?.onCountryClick(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CountryItemBinding.inflate(inflater, parent, false)
        return CountryViewHolder(binding)
    }

    override fun getItemCount(): Int = currentList.size

    fun submitList(value: List<CountryEntity>) {
        differ.submitList(value)
    }

    fun setOnCountryClickListener(listener: CountryClickListener?) {
        this.listener = listener
    }


    class CountryViewHolder(private val binding: CountryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(country: CountryEntity) = with(binding) {
            // A flag of -1 means the country has no flag of its own: the name's icon
            // (flagForCountry's default) takes its place, so every name stays in line.
            if (country.flagIconId != -1) {
                imgCountryFlag.setImageResource(country.flagIconId)
                imgCountryFlag.show()
            } else imgCountryFlag.setImageResource(with(CountryCatalog) { country.name.flagForCountry() })
            txtCountryName.text = country.name
        }
    }

    interface CountryClickListener {
        fun onCountryClick(country: CountryEntity)
    }
}
