/*
 * Holds one postal address, with its coordinates, receiver, pickup flag and access values, as a
 * Parcelable so it can travel between Android components. writeToParcel writes the seventeen
 * fields in a fixed order, and CREATOR reads them back in exactly that order, so the two must
 * change together. The enum travels as its name and the boolean as an int. A no-argument
 * constructor builds a fixed sample address, and a companion check tests a postal code's shape.
 */
package com.norvilio.reg.spid35app.domain.model.location

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng

@Keep
data class Address(
    val id: String?,
    val city: String?,
    val state: String?,
    val country: String = "",
    val street: String?,
    val number: String?,
    val neighborhood: String?,
    val complement: String = "",
    val reference: String = "",
    val geoCoordinate: LatLng?,
    val addressType: AddressType = AddressType.OTHER,
    var receiverName: String = "",
    val postalCode: String = "",
    val addressName: String,
    var isPickOnPoint: Boolean = false,
    var accessKey: String = "",
    var authenticationToken: String = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = object : Parcelable.Creator<Address> {
            // Fields are read in the order writeToParcel writes them; !! applies only to non-null
            // properties, and AddressType.valueOf throws if the stored name matches no constant.
            override fun createFromParcel(parcel: Parcel) = Address(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString()!!, parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString()!!, parcel.readString()!!,
                parcel.readParcelable(Address::class.java.classLoader), AddressType.valueOf(parcel.readString()!!),
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0,
                parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
        }

        // Valid when the code has a dash and 8 characters without it
        fun isValidPostalCode(postalCode: String): Boolean {
            // Example: "12345-678" passes; "12345678" fails with no dash; "1234-5678" also passes,
            // since neither where the dash sits, how many there are, nor whether the rest are
            // digits is checked.
            return postalCode.contains("-") && (postalCode.replace("-", "").length == 8)
        }
    }

    // Sample address with fixed values
    constructor() : this(
        "121234",
        "Vitacura",
        "Santiago",
        "CHL",
        "Calle Ejemplo",
        "100",
        "Vitacura",
        "Mi casa",
        "Prueba con referencia",
        LatLng(123123.00, 123123.00),
        AddressType.OTHER,
        "",
        "",
        "Calle Ejemplo 100",
        false,
        "",
        ""
    )

    /**
     * Delegates to the companion check on this address's postalCode, so the default empty string
     * yields false.
     */
    fun isPostalCodeValidBrasil(): Boolean {
        return isValidPostalCode(this.postalCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.city)
        dest.writeString(this.state)
        dest.writeString(this.country)
        dest.writeString(this.street)
        dest.writeString(this.number)
        dest.writeString(this.neighborhood)
        dest.writeString(this.complement)
        dest.writeString(this.reference)
        // A null geoCoordinate is written as a null marker, and readParcelable restores it as
        // null.
        dest.writeParcelable(this.geoCoordinate, flags)
        dest.writeString(this.addressType.name)
        dest.writeString(this.receiverName)
        dest.writeString(this.postalCode)
        dest.writeString(this.addressName)
        // Stored as 1 or 0 and restored by testing != 0.
        dest.writeInt(if (this.isPickOnPoint) 1 else 0)
        dest.writeString(this.accessKey)
        dest.writeString(this.authenticationToken)
    }
}
