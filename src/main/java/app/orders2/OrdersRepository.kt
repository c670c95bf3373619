package app.orders2

import com.norvilio.reg.spid35app.domain.model.orders.OrderList
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderForm
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderFormBody
import com.norvilio.reg.spid35app.orders.domain.model.sse.SseEvent
import com.norvilio.reg.spid35app.orders.domain.model.user.orders.OrdersPagingData

import app.order.model.CancelOrderBody
import app.order.model.CancelOrder as CancelOrderResult
import app.result4.SpidResult

import kotlinx.coroutines.flow.Flow

import java.util.Locale

/**
 * Contrato principal para la gestión de órdenes dentro de la app.
 *
 * Define los métodos para obtener, consultar, cancelar y escuchar
 * eventos relacionados con las órdenes del usuario.
 */
interface OrdersRepository {
    /**
     * Obtiene la lista de órdenes del usuario, paginadas según entrada.
     *
     * @param consumerId Identificador del canal del consumidor.
     * @param country Código del país.
     * @param sessionKey Llave de sesión actual del usuario.
     * @param pagingData Datos de paginación que definen página, tamaño, etc.
     * @param timePeriod Configuración regional ([Locale]) de la consulta.
     * @return Resultado encapsulado en un [SpidResult] con la lista de órdenes o un error.
     */
    suspend fun getOrderList(
        consumerId: String,
        country: String,
        sessionKey: String,
        pagingData: OrdersPagingData,
        timePeriod: Locale
    ): SpidResult<OrderList>

    /**
     * Observa los eventos SSE asociados a una orden.
     *
     * @param consumerId Identificador del canal.
     * @param country País del usuario.
     * @param sessionKey Llave de sesión.
     * @param purchaseNumber Número identificador de la orden o compra.
     *
     * @return Un [Flow] con envoltura [SpidResult] que entrega eventos [SseEvent].
     */
    suspend fun observeSseEvents(
        consumerId: String,
        country: String,
        sessionKey: String,
        purchaseNumber: String
    ): Flow<SpidResult<SseEvent>>

    /**
     * Consulta el estado de una cancelación.
     *
     * @param consumerId Identificador del consumer.
     * @param country País origen del usuario.
     * @param sessionKey Llave de sesión actual.
     * @param cancelOrderBody Payload con información necesaria para evaluar el estado.
     *
     * @return Un [SpidResult] con [CancelOrderResult].
     */
    suspend fun getSseStatus(
        consumerId: String,
        country: String,
        sessionKey: String,
        cancelOrderBody: CancelOrderBody
    ): SpidResult<CancelOrderResult>

    /**
     * Se desconecta del flujo SSE.
     */
    fun disconnect()

    /**
     * Obtiene el formulario para cancelación de orden.
     */
    suspend fun cancelOrderForm(
        consumerId: String,
        country: String,
        sessionKey: String,
        accept: String,
        cancelOrderFormBody: CancelOrderFormBody
    ): SpidResult<CancelOrderForm>
}
