/*
 * Loads one page of the consumer's orders. It reads the stored consumer, country code, common
 * session data and saved locale, then asks the repository for the order list that matches the
 * paging data.
 */
package app.orders

import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerLocalUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.GetLocaleLocalUseCase
import app.orders2.OrdersRepository
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.orders.OrderList
import com.norvilio.reg.spid35app.orders.domain.model.user.orders.OrdersPagingData
import java.util.Locale
import javax.inject.Inject

class GetOrdersUseCase @Inject constructor(
    private val repository: OrdersRepository,
    private val getConsumerLocalUseCase: GetConsumerLocalUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    private val getLocaleLocalUseCase: GetLocaleLocalUseCase
) {
    /**
     * Suspends while the local lookups and the repository call run one after another.
     */
    suspend fun getOrders(orderData: OrdersPagingData): SpidResult<OrderList> {
        val consumer = getConsumerLocalUseCase.execute()
        val country = getCountryHeaderUseCase.getCountryCode()
        val key = getSessionKeyLocalUseCase.getCommonData()
        // When no locale is stored, the device default locale is used.
        val locale = getLocaleLocalUseCase.getLocale().entity ?: Locale.getDefault()

        // The repository's SpidResult is returned as is, so any error handling is left to the
        // caller.
        return repository.getOrderList(consumer, country, key, orderData, locale)
    }
}
