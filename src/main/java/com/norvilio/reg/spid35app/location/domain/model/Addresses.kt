/*
 * Wraps a nullable mutable list of Address and provides helpers that insert into it. Each helper
 * does nothing when the list is null.
 */
package com.norvilio.reg.spid35app.location.domain.model

import androidx.annotation.Keep
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.AddressType

@Keep
data class Addresses (
    val addressList: MutableList<Address>?
) {
    /**
     * Inserts a placeholder Address made of empty strings, nulls and type OTHER at index 0, so a
     * two-item list becomes three with the placeholder first.
     */
    fun addDummyAddressToListAtFirst() {
        addressList?.add(
            0,
            Address(
                "",
                null,
                null,
                "",
                null,
                null,
                null,
                "",
                "null",
                null,
                AddressType.OTHER,
                "",
                "",
                ""
            )
        )
    }

    /**
     * Appends the same placeholder at the end instead of the start.
     */
    fun addDummyAddressToListAtLast() {
        addressList?.add(
            Address(
                "",
                null,
                null,
                "",
                null,
                null,
                null,
                "",
                "null",
                null,
                AddressType.OTHER,
                "",
                "",
                ""
            )
        )
    }

    /**
     * Changes the same list object passed to the constructor, so holders of that list see the new
     * item.
     */
    fun addLocalAddress(address: Address) {
        addressList?.add(address)
    }
}
