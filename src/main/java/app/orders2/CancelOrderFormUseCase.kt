package app.orders2

import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderForm
import com.norvilio.reg.spid35app.orders.domain.model.cancelOrderForm.CancelOrderFormBody

import app.domain.GetCommonDataLocalUseCase
import app.domain.GetConsumerLocalUseCase
import app.domain.GetCountryHeaderUseCase
import app.result4.SpidResult

import javax.inject.Inject

/**
 * Caso de uso encargado de obtener el formulario de cancelación de una orden.
 *
 * ### Responsabilidades:
 * - Obtener el consumerId necesario para la petición.
 * - Obtener el country header configurado en la app.
 * - Obtener el sessionKey vigente.
 * - Delegar la solicitud al repositorio para recuperar el formulario.
 *
 * @property repository Repositorio de órdenes encargado de la comunicación con el backend.
 * @property getConsumerLocalUseCase Caso de uso para obtener el consumerId local.
 * @property getCountryHeaderUseCase Caso de uso para obtener el header de país.
 * @property getSessionKeyLocalUseCase Caso de uso para obtener el sessionKey actual.
 */
class CancelOrderFormUseCase @Inject constructor(
    private val repository: OrdersRepository,
    private val getConsumerLocalUseCase: GetConsumerLocalUseCase,
    private val getCountryHeaderUseCase: GetCountryHeaderUseCase,
    private val getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
) {
    /**
     * Obtiene el formulario requerido para cancelar una orden.
     *
     * Este método recopila todas las cabeceras necesarias y consume el repositorio
     * para obtener el objeto [CancelOrderForm].
     *
     * @param body Objeto [CancelOrderFormBody] con los identificadores necesarios
     * para consultar el formulario.
     * @return Un [SpidResult] con el formulario o con el error producido.
     */
    suspend fun cancelOrderForm(
        body: CancelOrderFormBody
    ): SpidResult<CancelOrderForm> {
        // These reads are not wrapped in a try, so an exception here reaches the caller rather
        // than becoming a SpidResult.
        val consumerId = getConsumerLocalUseCase.execute()
        val countryHeader = getCountryHeaderUseCase.getCountryCode()
        // The value from getCommonData is sent as the sessionKey argument.
        val sessionKey = getSessionKeyLocalUseCase.getCommonData()
        // The accept value is fixed to application/json, and callers cannot change it. The headers
        // are read again on each call, so a new session or country applies to the next request.
        return repository.cancelOrderForm(
            consumerId, countryHeader, sessionKey, "application/json", body
        )
    }
}
