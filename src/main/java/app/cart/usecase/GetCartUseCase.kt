package app.cart.usecase

import com.norvilio.reg.spid35app.cartlib.domain.model.CartModel

import app.domain.GetCommonDataLocalUseCase
import app.cart.api2.CartApi
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import logging.Logger as Logger2
import app.result4.SpidResult

import javax.inject.Inject

/**
 * Caso de uso para obtener el carrito de compras. Aquí se llama al API
 *
 * @property repository Repositorio de carritos que se utilizará para recuperar el carrito.
 */
class GetCartUseCase @Inject constructor(
    private val repository: CartApi,
    private val sessionKeyLocalUseCase: GetCommonDataLocalUseCase,
    private val countryHeaderUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase
) {

    /**
     * @param orderFormId El ID del formulario de pedido asociado al carrito.
     * @param forceNew Indicador que fuerza la creación de un nuevo carrito.
     * @param refreshCart Indicador que indica si el carrito actual debe ser actualizado.
     * @return Resultado que contiene el carrito o un error, en el formato SpidResult<CartModel>.
     */
    suspend fun getCart(orderFormId:String = "", forceNew: Boolean = false, refreshCart: Boolean = false)
    : SpidResult<CartModel> {
        Logger2.debug("ErrorCart - getCart: forceNew=${forceNew} orderFormId=${orderFormId}")
        // Only an exact empty string takes this branch. An id of spaces goes to updateCartOption.
        // This path honours forceNew and ignores refreshCart.
        if (orderFormId.length == 0) {
            var sessionKey = sessionKeyLocalUseCase.getCommonData()
            var city = countryHeaderUseCase.getCountryCode()
            var consumer = getConsumerUseCase.execute()
            return repository.updateCartPickup(
                sessionKey = sessionKey,
                forceNew = forceNew,
                cityCode = city,
                consumer = consumer,
            )
        } else {
            var sessionKey = sessionKeyLocalUseCase.getCommonData()
            var city = countryHeaderUseCase.getCountryCode()
            var consumer = getConsumerUseCase.execute()
            // The id is sent as the cookie, together with refreshCart. forceNew is not passed on
            // this path.
            return repository.updateCartOption(
                cookie = orderFormId,
                sessionKey = sessionKey,
                cityCode = city,
                consumer =consumer,
                refresCart = refreshCart
            )
        }
    }
}
