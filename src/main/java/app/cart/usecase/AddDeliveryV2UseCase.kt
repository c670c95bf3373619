/*
 * Sends a cart's delivery choice to CartApi, either as a plain delivery or as a pickup with a
 * named person. Both methods follow the same path: check the cart id, load the locally stored
 * address, then gather the consumer, country code and common data and pass them all to the API. If
 * a check fails, the method returns a SpidResult holding an exception that has already been
 * logged, and no request is made. Only addDelivery writes an entry log line before it starts.
 */
package app.cart.usecase

import app.address.GetAddressLocalUseCase
import app.cart.api2.CartApi
import app.cart.model.DeliveryBody
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.cart.DeliveryResponse
import com.norvilio.reg.spid35app.domain.model.cart.PickupPersonAddress
import com.norvilio.reg.spid35app.domain.model.location.Address
import javax.inject.Inject
import logging.Logger as Logger2

class AddDeliveryV2UseCase @Inject constructor(private val repository: CartApi,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getAddressLocalUseCase: GetAddressLocalUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
) {

    suspend fun addDelivery(
        cartId: String?, delivery: DeliveryBody
    ): SpidResult<DeliveryResponse> {
        Logger2.logger.log("verifySeller - addDeliveryMethod")
        // A null or empty cart id stops the method here, before any lookup is made, and returns
        // the "(b" failure.
        if (cartId.isNullOrEmpty()) {
            return SpidResult<DeliveryResponse>(
                exception = Exception("Failed to add delivery (b".also {
                    Logger2.logger.logException(it)
                }),
            )
        }
        val addressLocal = getAddressLocalUseCase.getAddressLocal()
        // Without a stored address entity no request is sent; the "(a" message keeps this failure
        // apart from the missing cart id case.
        if (addressLocal.entity == null) {
            return SpidResult<DeliveryResponse>(
                exception = Exception("Failed to add delivery (a".also {
                    Logger2.logger.logException(it)
                }),
            )
        }
        val consumer = getConsumerUseCase.execute()
        val countryCode = getCountryHeaderUseCase.getCountryCode()

        val sessionKey = getSessionKeyLocalUseCase.getCommonData()
        // cartId is already known to be non-empty at this point, so the empty-string fallback is
        // never used on this path.
        return repository.scheduleDelivery(
            consumer, countryCode, cartId ?: "", addressLocal.entity!!,
            delivery, sessionKey
        )
    }

    suspend fun addPickupPerson(
        cartId: String?, delivery: DeliveryBody, pickupPersonAddress: PickupPersonAddress?
    ): SpidResult<DeliveryResponse> {
        if (cartId.isNullOrEmpty()) {
            return SpidResult<DeliveryResponse>(
                exception = Exception("Failed to add delivery (b".also {
                    Logger2.logger.logException(it)
                }),
            )
        }
        val addressLocal = getAddressLocalUseCase.getAddressLocal()
        if (addressLocal.entity == null) {
            return SpidResult<DeliveryResponse>(
                exception = Exception("Failed to add delivery (a".also {
                    Logger2.logger.logException(it)
                }),
            )
        }
        val consumer = getConsumerUseCase.execute()
        val countryCode = getCountryHeaderUseCase.getCountryCode()
        val sessionKey = getSessionKeyLocalUseCase.getCommonData()
        // pickupPersonAddress may be null, and it is passed on unchanged to
        // schedulePickupDelivery.
        return repository.schedulePickupDelivery(
            consumer, countryCode, cartId ?: "", addressLocal.entity!!,
            delivery, pickupPersonAddress, sessionKey
        )
    }



}
