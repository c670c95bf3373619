package app.address3

import address.mapping.toAddressTypeString
import analytics2.Address2
import app.encoding.Base64StringEncoder
import com.norvilio.reg.spid35app.domain.model.location.Address

/**
 * Only postalCode and latLng are Base64-encoded; the other fields are copied unchanged.
 */
fun Address.toModel(): Address2 {
    return Address2(
        alias = id,
        addressType = addressType.toAddressTypeString(),
        receiver = receiverName,
        postalCode = Base64StringEncoder().encode(postalCode),
        city = city,
        state = state,
        country = country,
        street = street,
        number = number,
        neighborhood = neighborhood,
        complement = complement,
        reference = reference,
        latLng = Base64StringEncoder().encode(geoCoordinate?.latitude.toString() + ",\"" + "${geoCoordinate?.longitude}"),
        addressName = addressName
    )
}
