package app.dto

import com.norvilio.reg.spid35app.domain.model.cart.AddDeliveryBody
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.UserLocalModel

/**
 * addressName fills both addressId and addressName, and addressType is always
 * residential.
 */
fun Address.toDeliveryBody() = AddDeliveryBody(
    addressId = this.addressName,
    addressName = this.addressName,
    addressType = "residential",
    city = this.city.orEmpty(),
    complement = this.complement,
    country = this.country,
    geoCoordinates = listOf(this.geoCoordinate?.longitude ?: 0.0, this.geoCoordinate?.latitude ?: 0.0),
    neighborhood = this.neighborhood.orEmpty(),
    number = this.number.orEmpty(),
    postalCode = this.postalCode,
    receiverName = this.receiverName,
    reference = this.reference,
    state = this.state.orEmpty(),
    street = this.street.orEmpty()
)

/**
 * Phone and document start empty, and session and accountname are dropped.
 */
fun UserEntity.toUserLocalModel() = UserLocalModel(
    firstName = this.firstname.orEmpty(),
    lastName = this.lastname.orEmpty(),
    email = this.email.orEmpty(),
    phone = "",
    documentType = "",
    document = ""
)
