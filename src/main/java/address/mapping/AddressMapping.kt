/*
 * Converts addresses between the backend models and the domain Address, including coordinates and
 * address type. The backend stores coordinates as a two-element BigDecimal list ordered longitude
 * then latitude, while the domain uses LatLng. Address types travel as the lowercase strings home,
 * work and other.
 */
package address.mapping

import com.norvilio.reg.spid35app.data.remote.model.address.AddressBackEnd
import com.norvilio.reg.spid35app.data.remote.model.address.CreateAddressResponse
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.AddressType
import com.google.android.gms.maps.model.LatLng
import java.math.BigDecimal

// Coordinates are stored as [longitude, latitude].
fun toLatLng(coordinates: ArrayList<BigDecimal>): LatLng {
    // Index 1 becomes latitude and index 0 longitude, so [-46.6, -23.5] gives LatLng(-23.5,
    // -46.6). A list shorter than two throws IndexOutOfBoundsException.
    return LatLng(
        coordinates[1].toDouble(),
        coordinates[0].toDouble()
    )
}

fun toAddressTypeString(addressType: AddressType): String =
    when (addressType) {
        AddressType.HOME -> "home"
        AddressType.WORK -> "work"
        else -> "other"
    }

/**
 * Matching is exact and case-sensitive, so "Home" or any unknown text falls back to OTHER.
 */
fun toAddressType(addressType: String): AddressType =
    if (addressType == "home") AddressType.HOME
    else if (addressType == "work") AddressType.WORK
    else AddressType.OTHER


/**
 * Builds each BigDecimal from the Double's string form, so 0.1 stays 0.1 rather than its long
 * binary expansion.
 */
fun toBigDecimalList(coordinates: LatLng): ArrayList<BigDecimal> {
    return arrayListOf(
        BigDecimal(coordinates.longitude.toString()),
        BigDecimal(coordinates.latitude.toString())
    )
}

/**
 * Throws NullPointerException when addressType is null. Missing postal code, country, complement
 * or reference become empty strings.
 */
fun CreateAddressResponse.toAddress(): Address {
    return Address(
        id = id,
        addressType = toAddressType(addressType!!),
        receiverName = receiverName,
        postalCode = postalCode ?: "",
        city = city,
        state = state,
        country = country ?: "",
        street = street,
        number = number,
        neighborhood = neighborhood,
        complement = complement ?: "",
        reference = reference ?: "",
        geoCoordinate = geoCoordinate?.let { toLatLng(it) },
        addressName = addressName
    )
}

fun Address.toAddressBackEnd(): AddressBackEnd =
    AddressBackEnd(
        id = id,
        addressType = toAddressTypeString(addressType),
        receiverName = receiverName,
        postalCode = postalCode,
        city = city,
        state = state,
        country = country,
        street = street,
        number = number,
        neighborhood = neighborhood,
        complement = complement,
        reference = reference,
        geoCoordinate = geoCoordinate?.let { toBigDecimalList(it) },
        addressName = addressName,
        accessKey = accessKey,
        authenticationToken = authenticationToken
    )
