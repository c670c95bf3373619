/*
 * Delegates to GetConsumerLocalUseCase and returns its cached user name unchanged.
 */
package app.domain

import javax.inject.Inject

class GetConsumerUseCase @Inject constructor(
    private val getConsumerLocalUseCase: GetConsumerLocalUseCase,
) {
    suspend fun execute(): String {
        return getConsumerLocalUseCase.execute()
    }
}
