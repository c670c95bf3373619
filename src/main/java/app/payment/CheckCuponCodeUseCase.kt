/*
 * Validates a coupon code through the repository, sending a Bearer-prefixed session key, the
 * consumer value and the country code.
 */
package app.payment

import app.data.repository.AddressRepository
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.GetCommonDataLocalUseCase
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.checkout.CuponValidationsResponse
import javax.inject.Inject

class CheckCuponCodeUseCase @Inject constructor(
    private val commonDataRepository: AddressRepository,
    private val headerUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase
) {
    suspend fun validateCupon(cartId: String?, coupon: String): SpidResult<CuponValidationsResponse> {
        // The repository takes coupon before cartId, the reverse of validateCupon's own parameter
        // order, and a null cartId is passed through as is.
        return commonDataRepository.validateCoupon(
            "Bearer ${getSessionKeyLocalUseCase.getCommonData()}",
            getConsumerUseCase.execute(),
            headerUseCase.getCountryCode(),
            coupon,
            cartId
        )
    }
}
