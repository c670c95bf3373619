/*
 * Loads the orders in course for the current consumer. It reads the locally stored consumer id,
 * country code, session key and language, passes all four to the repository in one call, and
 * returns that result unchanged.
 */
package app.domain

import app.data.repository.AddressRepository
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.orders.OrderList
import java.util.Locale

class GetOrdersInCourseUseCase(
    private val repository: AddressRepository,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getConsumerLocalUseCase: GetConsumerLocalUseCase,
    private val getLocaleLocalUseCase: GetLocaleLocalUseCase
) {
    suspend fun getOrdersInCourse(): SpidResult<OrderList> {
        val consumerId = getConsumerLocalUseCase.execute()
        val country = getCountryHeaderUseCase.getCountryCode()
        val sessionKey = getSessionKeyLocalUseCase.getCommonData()
        // When the locale result has no entity, the device default locale is used.
        val language = getLocaleLocalUseCase.getLocale().entity ?: Locale.getDefault()
        // The language argument is a Locale object, so it is either the stored entity or the
        // device default.
        return repository.getOrders(consumerId, country, sessionKey, language)
    }
}
