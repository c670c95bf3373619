/*
 * Stores the given string through StoreStringUseCase, then returns true; the method has no path
 * that returns false.
 */
package app.domain

import javax.inject.Inject

class SetConsumerUseCase @Inject constructor(
    private val saveConsumerLocalUseCase: StoreStringUseCase,
) {
    suspend fun setConsumer(cpf: String): Boolean {
        saveConsumerLocalUseCase.storeString(cpf)
        return true
    }
}
