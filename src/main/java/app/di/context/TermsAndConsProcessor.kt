/*
 * Turns a UI state into a terms state. When offline it returns Idle; when online and Loading, it
 * fetches the terms through the use case and maps the response to Success with its entity or Error
 * with its error key.
 */
package app.di.context

import android.content.Context
import app.domain.GetFaqPolicyTermsUseCase
import app.ui.state3.UiState
import connectivity.ConnectivityChecker
import faq.state.FaqPolicyState
import logging.Logger
import javax.inject.Inject

class TermsAndConditionsProcessor @Inject constructor(
    private val context: Context,
    private val getFaqPolicyTermsUseCase: GetFaqPolicyTermsUseCase
) {

    suspend fun resolveTerms(uiState: UiState): FaqPolicyState {
        return if (ConnectivityChecker.instance.isConnected(context)) {
            when (uiState) {
                is UiState.Loading -> getTermsAndConditions()
            }
        } else {
            FaqPolicyState.Idle
        }
    }

    private suspend fun getTermsAndConditions(): FaqPolicyState.Resolved {
        // This call sits outside the try, so failures in the use case propagate; only the mapping
        // is caught, and a null entity with no exception is logged and becomes Error.
        val response = getFaqPolicyTermsUseCase()
        return try {
            if (response.exception == null) {
                FaqPolicyState.Resolved.Success(response.entity!!)
            } else {
                FaqPolicyState.Resolved.Error(response.errKey)
            }
        } catch (e: Throwable) {
            Logger.d(e)
            FaqPolicyState.Resolved.Error(response.errKey)
        }
    }
}
