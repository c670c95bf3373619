package app.address

import app.data.repository.AddressRepository
import app.domain.FetchStringUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.GetCommonDataLocalUseCase
import app.result4.SpidResult
import com.norvilio.reg.spid35app.domain.model.location.Address
import com.norvilio.reg.spid35app.domain.model.location.GenericResponse
import javax.inject.Inject

/**
 * Actualiza la dirección del usuario.
 *
 * La copia local de la dirección se consulta y guarda mediante los casos de uso:
 *  - [GetAddressLocalUseCase]
 *  - [SaveAddressLocalUseCase]
 */
class UpdateAddressUseCase @Inject constructor(
    private val repository: AddressRepository,
    private val getSessionkeyLocalUseCase: GetCommonDataLocalUseCase,
    private val getAuthTokenLocalUseCase: FetchStringUseCase,
    private val countryHeaderUseCase: GetCountryHeaderUseCase,
    private val getConsumerUseCase: GetConsumerUseCase,
    private val getAddressLocalUseCase: GetAddressLocalUseCase,
    private val saveAddressLocalUseCase: SaveAddressLocalUseCase
) {

    /**
     * Verifica si la dirección actual coincide con la del almacenamiento local.
     * Si coinciden por `id`, se actualiza la copia local.
     */
    private suspend fun shouldUpdateAddressLocal(address: Address) {
        // 1️⃣ Obtener las preferencias de dirección locales
        val addressPreferences = getAddressLocalUseCase.getAddressLocal()

        // 2️⃣ Comparar la dirección local con la recibida
        val match = addressPreferences.entity?.id == address.id
        // When nothing is stored locally, entity?.id is null, so a received address whose id is
        // also null still counts as a match and gets saved.
        if (!match) return

        // 3️⃣ Actualizar la copia local si coincide
        saveAddressLocalUseCase.saveAddressLocal(address)
    }

    /**
     * Ejecuta la actualización remota de la dirección en el servidor.
     */
    suspend fun updateAddress(
        userId: String,
        address: Address
    ): SpidResult<GenericResponse> {

        // 2️⃣ Obtener datos de sesión y autenticación
        val sessionKey = getSessionkeyLocalUseCase.getCommonData()
        val authToken = getAuthTokenLocalUseCase.fetchString()

        // 3️⃣ Actualizar token de autenticación en el DTO
        address.authenticationToken = authToken

        // 4️⃣ Obtener país y consumer ID
        val countryCode = countryHeaderUseCase.getCountryCode()
        // The token is set on the caller's own address object, which still carries it after this
        // returns.
        val consumerId = getConsumerUseCase.execute()

        // 5️⃣ Enviar la actualización al backend
        val result = repository.updateAddress(
            sessionKey = sessionKey,
            userId = userId,
            addressRequestBody = address,
            countryCode = countryCode,
            consumerId = consumerId
        )

        // 6️⃣ Mantener sincronizada la dirección local si corresponde, solo si el servidor la aceptó
        if (result.exception == null) shouldUpdateAddressLocal(address)
        return result
    }
}
