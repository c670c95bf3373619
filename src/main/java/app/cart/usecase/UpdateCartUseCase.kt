/*
 * Updates a seller's cart through CartApi, optionally clearing cart messages and refreshing the
 * session first, then logs how long the API call took. When checkBiocatches is set, the delete
 * step gates the update: a null entity ends the call with its error, and its refreshSession flag
 * can switch off the later refresh. The session key, country code and consumer are read at call
 * time and sent with the body.
 */
package app.cart.usecase

import app.cart.api2.CartApi
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.GetCommonDataLocalUseCase
import app.result4.SpidResult
import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel
import com.norvilio.reg.spid35app.cartlib.domain.model.requestbody.CartUpdateRequestBody
import logging.Logger as Logger2
import java.util.Calendar
import javax.inject.Inject

class UpdateCartUseCase @Inject constructor(
    private val repository: CartApi,
    private val sessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    private val deleteCartMessagesUseCase: DeleteCartMessagesUseCase,
    private val countryHeaderUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val refreshSessionUseCase: RefreshSessionUseCase
) {
    suspend fun updateCart(
        sellerId: String,
        cartUpdateBody: CartUpdateRequestBody,
        checkBiocatches: Boolean,
        refreshIfSessionIsInvalid: Boolean,
        checkInventory: Boolean
    ): SpidResult<CartModel> {
        // Mutable copy so the delete result can narrow the refresh decision; it can stay or become
        // false, never turn true.
        var mRefreshIfSessionIsInvalid = refreshIfSessionIsInvalid
        if (checkBiocatches) {
            with(deleteCartMessagesUseCase.deleteCartMessages(sellerId)) {
                // A null entity returns the delete call's errKey and exception, so neither refresh
                // nor update runs.
                if (this.entity == null) return SpidResult(null, errKey, exception)
                // Refresh only if the caller asked and refreshSession is exactly true; null counts
                // as false.
                mRefreshIfSessionIsInvalid =
                    (refreshIfSessionIsInvalid && this.entity.refreshSession == true)
            }
        }

        refreshSessionUseCase.refreshSession(mRefreshIfSessionIsInvalid)

        // Timing wraps only the repository call, e.g. start 1000 and end 1250 logs 250 mS.
        val initialTime = Calendar.getInstance().timeInMillis

        val response = repository.updateCart(
            sellerId = sellerId,
            cartBody = cartUpdateBody,
            sessionKey = sessionKeyLocalUseCase.getCommonData(),
            countryHeader = countryHeaderUseCase.getCountryCode(),
            consumer = getConsumerUseCase.execute(),
            checkInventory = checkInventory
        )

        val finalTime = Calendar.getInstance().timeInMillis
        val deltaTime = finalTime - initialTime
        Logger2.logger.info("spid-performance:  added to cart in $deltaTime mS")

        // The API result is returned as is, success or error.
        return response
    }
}
