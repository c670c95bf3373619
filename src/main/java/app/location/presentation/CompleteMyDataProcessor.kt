/*
 * Turns ValidateCpfAction values into BooleanResult states, gated on network connectivity. process
 * checks connectivity first, and offline every action yields Loading without touching either use
 * case. Online, Reset clears all cached info and returns Empty. Dismiss passes the reset use case
 * and Unavailable to the inherited resetUnauthorizedUserCachedInfo helper.
 * ValidateCpfInBrazilAction calls the CPF use case and maps its result to Success or Idle.
 */
package app.location.presentation

import android.content.Context
import app.domain.ResetCachedInfoUseCase
import app.result2.BooleanResult
import app.unauthorized.user.UnauthorizedUserProcessor
import app.user.ValidateCpfUseCase
import javax.inject.Inject
import logging.Logger as Logger2
import connectivity.ConnectivityChecker
import screen.action.ValidateCpfAction

class CompleteMyDataProcessor @Inject constructor(
    private val context: Context,
    private val validateCpfUseCase: ValidateCpfUseCase,
    private val resetAllCachedInfoUseCase: ResetCachedInfoUseCase,
): UnauthorizedUserProcessor<BooleanResult> {

    /**
     * Suspends until the reset use case finishes, then reports Empty.
     */
    private suspend fun resetAllCachedInfo(): BooleanResult {
        resetAllCachedInfoUseCase.resetAllCachedInfo()
        return BooleanResult.Empty
    }

    /**
     * Validates a CPF number.
     *
     * @param cpf The CPF number to validate
     * @return A BooleanResult indicating the validation result
     */
    private suspend fun validateCpfInBrazil(cpf: String): BooleanResult.BooleanOutcome {
        // The call sits outside runCatching, so any exception it throws reaches the caller instead
        // of becoming Idle.
        val result = validateCpfUseCase.validateCpf(cpf)

        return runCatching {
            when (result.exception) {
                // A missing entity with no exception counts as invalid, giving Success(false).
                null -> BooleanResult.BooleanOutcome.Success(result.entity ?: false)
                else -> BooleanResult.BooleanOutcome.Idle
            }
        }.getOrElse { ex ->
            Logger2.d(ex)
            BooleanResult.BooleanOutcome.Idle
        }
    }

    /**
     * Processes a ValidateCpfAction and returns the appropriate BooleanResult.
     *
     * @param action The action to process
     * @return The resulting BooleanResult
     */
    suspend fun process(action: ValidateCpfAction): BooleanResult =
        when {
            // Connectivity is decided before the action type is inspected.
            ConnectivityChecker.isConnected(context) -> {
                when (action) {
                    is ValidateCpfAction.Reset -> resetAllCachedInfo()
                    is ValidateCpfAction.Dismiss -> resetUnauthorizedUserCachedInfo(
                        resetAllCachedInfoUseCase, BooleanResult.Unavailable
                    )
                    is ValidateCpfAction.ValidateCpfInBrazilAction -> validateCpfInBrazil(action.cpf)
                }
            }
            else -> BooleanResult.Loading
        }
}
