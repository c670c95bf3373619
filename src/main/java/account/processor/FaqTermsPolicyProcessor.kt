/*
 * Handles a BiometricAction only while online. Disabling hands Request.RequestCancelled to the
 * inherited resetUnauthorizedUserCachedInfo, and enabling loads FAQ, policy and terms content
 * through GetFaqPolicyTermsUseCase. Without a network, every action returns Request.RequestIdle
 * and no use case is called.
 */
package account.processor

import android.content.Context
import app.account.action.BiometricAction
import app.domain.GetFaqPolicyTermsUseCase
import app.domain.ResetCachedInfoUseCase
import logging.Logger as Logger2
import connectivity.ConnectivityChecker
import app.state2.Request
import app.unauthorized.user.UnauthorizedUserProcessor
import faq.FaqPolicyTermsResponse
import javax.inject.Inject

class FaqTermsPolicyProcessor @Inject constructor(
    private val context: Context,
    private val getFaqPolicyTermsUseCase: GetFaqPolicyTermsUseCase,
    private val resetAllCachedInfoUseCase: ResetCachedInfoUseCase
) : UnauthorizedUserProcessor<Request> {

    /**
     * Both a thrown Throwable and a null entity end in RequestError with an empty message, so this
     * never throws to process.
     */
    private suspend fun getFaqPolicyTerms(): Request.RequestResult =
        try {
            val result = getFaqPolicyTermsUseCase(true)
            // The cast lets null through but throws ClassCastException for a non-null entity of
            // another type, and the catch below turns that into RequestError.
            val entity = result.entity as FaqPolicyTermsResponse?
            if (entity != null) {
                Request.RequestResult.RequestSuccess(entity)
            } else {
                Request.RequestResult.RequestError("")
            }
        } catch (throwable: Throwable) {
            Logger2.d(throwable)
            Request.RequestResult.RequestError("")
        }

    suspend fun process(action: BiometricAction): Request =
        if (ConnectivityChecker.isNetworkAvailable(context)) when (action) {
            is BiometricAction.DisableBiometricAction -> resetUnauthorizedUserCachedInfo(
                resetAllCachedInfoUseCase, Request.RequestCancelled
            )

            is BiometricAction.EnableBiometricAction -> getFaqPolicyTerms()
        } else {
            Request.RequestIdle
        }
}
