/*
 * Maps backend address data to domain models. Each missing text field becomes an empty string, the
 * type string maps to an enum with OTHER as the fallback, and coordinate lists become a LatLng.
 * The list and generic responses are copied field by field.
 */
package location.mapping

import com.norvilio.reg.spid35app.data.remote.model.address.AddressBackEnd
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.AddressType
import com.norvilio.reg.spid35app.domain.model.location.GenericResponse
import com.norvilio.reg.spid35app.location.data.model.GetAllAddressesResponse
import com.norvilio.reg.spid35app.location.domain.model.Addresses
import com.norvilio.reg.spid35app.location.domain.model.GenericResponseLocations
import com.google.android.gms.maps.model.LatLng
import java.math.BigDecimal
import java.util.ArrayList

// Coordinates arrive as [longitude, latitude]
fun toLatLng(coordinates: ArrayList<BigDecimal>): LatLng {
    // Index 1 is latitude, so [12.5, 41.9] yields LatLng(41.9, 12.5); a list with fewer than two
    // entries throws IndexOutOfBoundsException.
    val latitude = coordinates[1].toDouble()
    val longitude = coordinates[0].toDouble()
    return LatLng(latitude, longitude)
}

fun toAddressType(addressType: String): AddressType {
    // Matching is exact and case-sensitive, so "Home" or "" falls through to OTHER.
    return when (addressType) {
        "home" -> AddressType.HOME
        "work" -> AddressType.WORK
        else -> AddressType.OTHER
    }
}

fun AddressBackEnd.toAddress(): Address {
    // A missing coordinate list leaves geoCoordinate null rather than setting a default point.
    val latLng = geoCoordinate?.let { toLatLng(it) }

    return Address(
        id = id ?: "",
        addressType = toAddressType(addressType ?: ""),
        receiverName = receiverName ?: "",
        postalCode = postalCode ?: "",
        city = city ?: "",
        state = state ?: "",
        country = country ?: "",
        street = street ?: "",
        number = number ?: "",
        neighborhood = neighborhood ?: "",
        complement = complement ?: "",
        reference = reference ?: "",
        geoCoordinate = latLng,
        addressName = addressName,
    )
}

fun GetAllAddressesResponse.toAddresses(): Addresses {
    val addressList = ArrayList<Address>()
    // A null address list produces an empty Addresses, not null.
    addresses?.forEach { addressBackEnd ->
        addressList.add(addressBackEnd.toAddress())
    }
    return Addresses(
        addressList = addressList
    )
}

fun GenericResponse.toGenericResponseLocations(): GenericResponseLocations {
    return GenericResponseLocations(
        status = status,
        message = message
    )
}
