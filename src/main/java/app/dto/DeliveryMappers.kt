package app.dto

import com.norvilio.reg.spid35app.domain.model.cart.AddDeliveryBody
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.user.model.UserLocalModel

/**
 * addressName fills both additionalInformation and addressName, and addressType is always
 * residential.
 */
fun Address.toDeliveryBody() = AddDeliveryBody(
    additionalInformation = this.addressName,
    addressName = this.addressName,
    addressType = "residential",
    city = this.city.orEmpty(),
    complements = this.complement,
    country = this.country,
    geoCoordinates = listOf(this.geoCoordinate?.q ?: 0.0, this.geoCoordinate?.d ?: 0.0),
    neighborhood = this.neighborhood.orEmpty(),
    number = this.number.orEmpty(),
    postalCode = this.postalCode,
    receiverName = this.receiverName,
    reference = this.reference,
    state = this.state.orEmpty(),
    street = this.street.orEmpty()
)

/**
 * The keys and token start empty, and session and accountname are dropped.
 */
fun UserEntity.toUserLocalModel() = UserLocalModel(
    firstname = this.firstname.orEmpty(),
    lastname = this.lastname.orEmpty(),
    email = this.email.orEmpty(),
    userKey = "",
    cryptKey = "",
    authToken = ""
)
