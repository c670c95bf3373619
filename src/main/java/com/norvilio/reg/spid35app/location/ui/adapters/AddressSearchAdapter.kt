/*
 * Backs the address search screen. Position 0 is a header that holds the search view, the
 * add-address layout and an optional beach-delivery entry; every later position is a saved
 * address. Each time the header binds, it hands its views to the listener so the host can wire up
 * search and add-address behaviour. Tapping an address row logs an analytics event and then
 * notifies the listener, and the dots icon opens a menu. A beach flag and a selected address are
 * stored as state and read at bind time; submitList and setBeachDeliveryEnabled both refresh every
 * row.
 */
package com.norvilio.reg.spid35app.location.ui.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import analytics.SpidAnalyticsLogger as AnalyticsLogger
import app.address3.toModel
import extensions.hide
import extensions.show
import app.location.binding.AddressHeaderBinding
import app.location.binding.AddressItemBinding
import app.resources2.ColorResources
import app.resources2.DrawableIds
import app.resources2.StringResources
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.AddressType
import com.google.android.gms.maps.model.LatLng

/**
 * With a null listener, row taps still log analytics but nothing else responds.
 */
class AddressSearchAdapter(
    private val listener: SearchActionListener?,
    private val analyticsLogger: AnalyticsLogger
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val headerViewType = 20
    private val addressViewType = 21
    private val diffCallback = SearchAddressDiffCallback()
    /**
     * Its currentList supplies the item count and every bound address.
     */
    private val differ = AsyncListDiffer(this, diffCallback)
    /**
     * Read only when the header binds, so a change shows only after a rebind.
     */
    private var beachDelivery = false
    private var selectedAddress: Address? = null

    /**
     * Lets the host take ownership of the header's views and respond to row selection, row menus
     * and the beach entry.
     */
    interface SearchActionListener {
        fun onAddressSelected(address: Address)
        fun onSearchViewReady(view: SearchView)
        fun onAddressMenuClick(address: Address, view: View)
        fun onBeachDeliveryToggle(enabled: Boolean)
        fun onAddAddressLayoutReady(layout: ConstraintLayout)
    }

    inner class HeaderViewHolder(val binding: AddressHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    inner class AddressViewHolder(val binding: AddressItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = differ.currentList.size

    /**
     * Position 0 is always the header, so the first list element is never drawn as an address and
     * its contents go unused.
     */
    override fun getItemViewType(position: Int) =
        when (position) {
            0 -> {
                headerViewType
            }

            else -> addressViewType
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header binding runs again on every rebind, so the listener can receive the same views
        // several times.
        when (holder.bindingAdapterPosition) {
            0 -> {
                val headerHolder = holder as HeaderViewHolder
                listener?.onSearchViewReady(headerHolder.binding.searchView)
                listener?.onAddAddressLayoutReady(headerHolder.binding.addAddressLayout)

                // Both branches update the beach layout because the header holder may rebind after
                // the flag changes; the click always reports true.
                if (beachDelivery) {
                    headerHolder.binding.addAddressBeachLayout.show()
                    headerHolder.binding.addAddressBeachLayout.setOnClickListener {
                        listener?.onBeachDeliveryToggle(true)
                    }
                } else {
                    headerHolder.binding.addAddressBeachLayout.hide()
                }
            }

            else -> {
                val addressHolder = holder as AddressViewHolder
                val address = differ.currentList[holder.bindingAdapterPosition]
                val context = holder.itemView.context
                // A null number and the literal "S/N" are both passed to the format as an empty
                // string.
                val number = if (address.number != null && address.number != "S/N") address.number!! else ""

                // An empty complement selects the two-argument string; otherwise the complement is
                // the third argument.
                addressHolder.binding.addressText.text = if (address.complement.isEmpty())
                    context.resources.getString(
                        StringResources.address_street_number_data_no_complement,
                        address.street,
                        number
                    )
                else
                    context.resources.getString(
                        StringResources.address_street_number_data,
                        address.street,
                        number,
                        address.complement
                    )
                addressHolder.binding.aliasText.text = getAddressLabel(address, context)

                addressHolder.binding.icon.setImageDrawable(
                    getAddressIcon(
                        address.addressType,
                        context
                    )
                )

                // Analytics is logged before the listener hears of the selection, and it runs even
                // when there is no listener.
                addressHolder.binding.itemLayout.setOnClickListener {
                    analyticsLogger.logSavedAddressSelected(address.toModel())
                    listener?.onAddressSelected(address)
                }

                addressHolder.binding.dotsIcon.setOnClickListener {
                    listener?.onAddressMenuClick(address, addressHolder.binding.dotsIcon)
                }

                // With the header plus a single address, that address is highlighted as selected.
                if (selectedAddress != null && differ.currentList.size == 2 || address.id != null && selectedAddress != null && address.id == selectedAddress?.id) {
                    // Because && binds tighter than ||, the test is (selection set and exactly one
                    // address) or (a non-null id equal to the selected id). For example, with the
                    // header plus address A and a selected B, A is still highlighted.
                    addressHolder.binding.addressText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            ColorResources.secondary
                        )
                    )
                    addressHolder.binding.aliasText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            ColorResources.secondary
                        )
                    )
                } else {
                    // Every other row is reset to the default colour, because recycled holders
                    // keep the last colour they were given.
                    addressHolder.binding.addressText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            ColorResources.gray_dark
                        )
                    )
                    addressHolder.binding.aliasText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            ColorResources.gray_dark
                        )
                    )
                }
            }
        }

    }

    /**
     * Any unknown view type falls back to an address row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            headerViewType -> {
                val binding =
                    AddressHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }

            addressViewType -> {
                val binding =
                    AddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AddressViewHolder(binding)
            }

            else -> {
                val binding =
                    AddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AddressViewHolder(binding)
            }
        }
    }

    /**
     * The refresh is requested right after submission and rebinds the header too, so the search
     * view and add-address layout are handed to the listener again.
     */
    fun submitList(list: List<Address>) {
        differ.submitList(list)
        notifyDataSetChanged()
    }

    /**
     * Only stores the address; rows recolour on their next bind.
     */
    fun updateSelectedAddress(mAddressLocal: Address) {
        selectedAddress = mAddressLocal
    }

    /**
     * Replaces the list with a single placeholder at position 0, so only the header renders,
     * showing the new beach state. Address rows disappear until the next submitList.
     */
    fun setBeachDeliveryEnabled(isBeachDeliveryEnabled: Boolean) {
        this.beachDelivery = isBeachDeliveryEnabled
        submitList(
            listOf(
                Address(
                    "", "", "", "", "", "", "", "", "",
                    LatLng(.0, .0),
                    AddressType.OTHER,
                    "", "", ""
                )
            )
        )
    }

    /**
     * HOME and WORK use fixed strings; other types show the reference, or the generic other string
     * when the reference is null or blank.
     */
    private fun getAddressLabel(address: Address, context: Context): String? {
        return when (address.addressType) {
            AddressType.HOME -> context.resources.getString(StringResources.home)
            AddressType.WORK -> context.resources.getString(StringResources.work)
            else -> if (address.reference.isNullOrBlank())
                context.resources.getString(StringResources.other)
            else address.reference
        }
    }

    /**
     * Any type other than HOME and WORK gets the generic location icon.
     */
    private fun getAddressIcon(type: AddressType, context: Context): Drawable? {
        return when (type) {
            AddressType.HOME -> ResourcesCompat.getDrawable(context.resources, DrawableIds.ic_home, null)
            AddressType.WORK -> ResourcesCompat.getDrawable(context.resources, DrawableIds.ic_work, null)
            else -> ResourcesCompat.getDrawable(context.resources, DrawableIds.ic_location_2, null)
        }
    }
}
