/*
 * Maps a domain Address to the analytics Address2, Base64-encoding the postal code and coordinates
 * and converting the address type to a string.
 */
package app.address3

import address.mapping.toAddressTypeString
import analytics2.Address as Address2
import app.encoding.Base64StringEncoder
import com.norvilio.reg.spid35app.domain.model.location.Address

fun Address.toModel(): Address2 {
    // A null geoCoordinate turns each half into the text null, so a value is still encoded.
    return Address2(
        id = id,
        addressType = toAddressTypeString(addressType),
        receiverName = receiverName,
        postalCode = Base64StringEncoder().encode(postalCode),
        city = city,
        state = state,
        country = country,
        street = street,
        number = number,
        neighborhood = neighborhood,
        complement = complement,
        reference = reference,
        geoCoordinate = Base64StringEncoder().encode(geoCoordinate?.latitude.toString() + ",\"" + "${geoCoordinate?.longitude}"),
        addressName = addressName
    )
}
