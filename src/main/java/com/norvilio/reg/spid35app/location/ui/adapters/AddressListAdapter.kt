/*
 * Shows saved addresses in a list whose final element is drawn as an add-address footer instead of
 * as an address. Callers pass a full list to submitList, AsyncListDiffer diffs it, and once the
 * list is committed a full refresh rebinds every row. Each row reads the selected address stored
 * by updateSelectedAddress to pick its text colour. The dots icon and the footer report taps to an
 * optional listener. Street text, label and icon come from the address fields and its AddressType.
 */
package com.norvilio.reg.spid35app.location.ui.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.location.binding.AddressAccountFooterBinding
import app.location.binding.AddressItemBinding
import app.resources2.ColorResources
import app.resources2.DrawableIds
import app.resources2.StringResources
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.AddressType
import com.google.android.gms.maps.model.LatLng

/**
 * With no listener, taps on the dots icon and the footer do nothing.
 */
class AddressListAdapter(
    private val listener: AddressActionListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view type ids are local to this adapter; onCreateViewHolder maps any other id to an
     * address row.
     */
    private val footerViewType = 22
    private val addressViewType = 21
    private val diffCallback = AddressDiffCallback()
    /**
     * Holds the committed list, and the count, view types and bound addresses all come from its
     * currentList, so they follow the differ rather than the list most recently passed in.
     */
    private val differ = AsyncListDiffer(this, diffCallback)
    /**
     * Compared by id whenever an address row binds; changing it does not refresh rows by itself.
     */
    private var selectedAddress: Address? = null

    /**
     * The dots callback receives the tapped icon view along with the address, so the host can
     * anchor something to that view.
     */
    interface AddressActionListener {
        fun onDotsClicked(address: Address, view: View)
        fun onFooterClicked()
    }

    inner class AddressViewHolder(val binding: AddressItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class FooterViewHolder(val binding: AddressAccountFooterBinding) :
        RecyclerView.ViewHolder(binding.root)
    /**
     * The count includes the trailing element that is drawn as the footer.
     */
    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    // The last item is always rendered as the footer.
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // For a list of three, positions 0 and 1 are addresses and 2 is the footer; an empty
            // list has no positions, so the -1 case is never reached.
            differ.currentList.size - 1 -> footerViewType
            else -> addressViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches on bindingAdapterPosition with the same last-element rule as getItemViewType,
        // and the holder casts depend on the two agreeing.
        when (holder.bindingAdapterPosition) {
            differ.currentList.size - 1 -> (holder as FooterViewHolder).binding.addAddressLayout.setOnClickListener {
                listener?.onFooterClicked()
            }

            else -> {
                val addressHolder = holder as AddressViewHolder
                val address = differ.currentList[holder.bindingAdapterPosition]
                val context = holder.itemView.context
                // A null number and the literal "S/N" are both passed to the format as an empty
                // string.
                val number = if (address.number != null && address.number != "S/N") address.number!! else ""

                // An empty complement selects the two-argument string; otherwise the complement is
                // passed as a third argument.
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

                addressHolder.binding.icon.setImageDrawable(getAddressIcon(address.addressType, context))

                addressHolder.binding.dotsIcon.setOnClickListener {
                    listener?.onDotsClicked(address, addressHolder.binding.dotsIcon)
                }

                // A row is highlighted only when its id is non-null and equals the selected
                // address's id, so a null id never highlights, even if the selected id is also
                // null.
                val color =
                    if (address.id != null && address.id == selectedAddress?.id) ColorResources.secondary else ColorResources.gray_dark
                addressHolder.binding.addressText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        color
                    )
                )
                addressHolder.binding.aliasText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        color
                    )
                )

                // Recycled holders keep their last visibility, so both cases are set explicitly:
                // the first row hides its divider and later rows show it.
                addressHolder.binding.divider.visibility = if (position == 0) View.GONE else View.VISIBLE
            }
        }

    }

    /**
     * Any unknown view type falls back to an address row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            addressViewType -> {
                val binding =
                    AddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AddressViewHolder(binding)
            }

            footerViewType -> {
                val binding = AddressAccountFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FooterViewHolder(binding)
            }

            else -> {
                val binding =
                    AddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AddressViewHolder(binding)
            }
        }
    }

    /**
     * After the differ commits the list, the full refresh rebinds every row. This also applies
     * selection changes that the id-only diff callback would report as unchanged.
     */
    fun submitList(list: List<Address>) {
        differ.submitList(list) {
            notifyDataSetChanged()
        }
    }

    /**
     * Only stores the address; rows recolour on their next bind, for example after the next
     * submitList.
     */
    fun updateSelectedAddress(mAddressLocal: Address) {
        selectedAddress = mAddressLocal
    }

    /**
     * A one-element list puts that element at position 0, which is also size - 1, so it is drawn
     * as the footer and no address rows appear.
     */
    fun submitPlaceholder() {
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
     * HOME and WORK use fixed strings; any other type shows the reference, or the generic other
     * string when the reference is null or blank.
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
