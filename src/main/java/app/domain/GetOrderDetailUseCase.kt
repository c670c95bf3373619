package app.domain

import app.data.repository.AddressRepository
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail
import java.util.Locale
import javax.inject.Inject

/**
 * Use case responsible for fetching detailed information about an order.
 *
 * This class acts as a bridge between the data layer (via the repository)
 * and the presentation or domain logic layers, encapsulating the logic to
 * retrieve a specific order's details using the required local and remote data.
 *
 * @property repository AddressRepository used to fetch order details.
 * @property getConsumerLocalUseCase Retrieves the locally stored consumer identifier.
 * @property getCountryHeaderUseCase Retrieves the country code required as a request header.
 * @property getSessionKeyLocalUseCase Retrieves the locally stored session key.
 * @property getLocaleLocalUseCase Retrieves the locally stored locale configuration.
 */
class GetOrderDetailUseCase @Inject constructor(
    private val repository: AddressRepository,
    private val getConsumerLocalUseCase: GetConsumerLocalUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    private val getLocaleLocalUseCase: GetLocaleLocalUseCase
) {

    /**
     * Executes the use case to fetch order details.
     *
     * This function gathers all required dependencies (consumer, session key,
     * country code, and locale) and delegates the actual data retrieval to the
     * repository layer.
     *
     * @param orderId Unique identifier of the order to retrieve.
     * @param isRefresh Indicates whether the order detail should be refreshed.
     * @param isFirstRequest Indicates whether this is the initial request for the order.
     *
     * @return SpidResult<OrderDetail> containing either the successfully retrieved
     * order details or an error wrapped in the result object.
     */
    suspend fun getOrderDetail(
        orderId: String,
        isRefresh: Boolean,
        isFirstRequest: Boolean
    ): SpidResult<OrderDetail> {
        // Each local value is read once per call, before the repository request.
        val consumer = getConsumerLocalUseCase.execute()
        val countryHeader = getCountryHeaderUseCase.getCountryCode()
        val sessionKey = getSessionKeyLocalUseCase.getCommonData()
        // If the locale result has no entity, the device default locale is used.
        val locale = getLocaleLocalUseCase.getLocale().entity ?: Locale.getDefault()

        // The flags pass through unchanged, and the repository's SpidResult is returned as-is with
        // no retry or error mapping.
        return repository.getOrderDetail(
            userId = consumer,
            region = countryHeader,
            sessionId = sessionKey,
            orderId = orderId,
            locale = locale,
            isPending = isRefresh,
            isCancelable = isFirstRequest
        )
    }
}
