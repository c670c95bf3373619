/*
 * Forwards each order operation, which are the cancel-status request, the server-sent-event
 * stream, the cancel-order form, the paged order list and disconnect, to the remote data source
 * exposed by the injected RemoteProvider. Every method passes its arguments through unchanged and
 * returns the remote layer's SpidResult, or Flow of SpidResult, as is, with no mapping, caching or
 * error handling of its own.
 */
package app.factory.network

import app.order.model.CancelOrderBody
import app.order.model.CancelOrder as CancelOrderResult
import app.orders2.OrdersRepository
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.orders.OrderList
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderForm
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderFormBody
import com.norvilio.reg.spid35app.orders.domain.model.sse.SseEvent
import com.norvilio.reg.spid35app.orders.domain.model.user.orders.OrdersPagingData
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import remotedata.RemoteProvider

class OrdersRepositoryImpl @Inject constructor(
    private val dataSourceFactory: RemoteProvider
) : OrdersRepository {

    /**
     * Sends a CancelOrderBody and yields a CancelOrderResult; the country, consumer and token
     * strings reach the remote untouched.
     */
    override suspend fun getSseStatus(
        country: String,
        consumer: String,
        access_token: String,
        body: CancelOrderBody
    ): SpidResult<CancelOrderResult> =
        dataSourceFactory.remote.getSseStatus(country, consumer, access_token, body)

    /**
     * The Flow is built by the remote layer, so when it opens, retries or ends is decided there.
     */
    override suspend fun observeSseEvents(
        country: String,
        consumer: String,
        bearerToken: String,
        orderId: String
    ): Flow<SpidResult<SseEvent>> =
        dataSourceFactory.remote.observeSseEvents(country, consumer, bearerToken, orderId)

    override suspend fun cancelOrderForm(
        country: String,
        consumer: String,
        token: String,
        orderId: String,
        body: CancelOrderFormBody
    ): SpidResult<CancelOrderForm> =
        dataSourceFactory.remote.cancelOrderForm(country, consumer, token, orderId, body)

    /**
     * Not a suspend function, so it can be called from outside a coroutine.
     */
    override fun disconnect() {
        dataSourceFactory.remote.disconnect()
    }

    /**
     * The locale travels with the paging body, so the remote call gets both.
     */
    override suspend fun getOrderList(
        country: String,
        consumer_key: String,
        access_token: String,
        body: OrdersPagingData,
        locale: Locale
    ): SpidResult<OrderList> =
        dataSourceFactory.remote.getOrderList(country, consumer_key, access_token, body, locale)
}
