/*
 * Turns SupportAction requests into Verification states. process returns Dispatch.Sent when
 * offline without calling anything. Otherwise OpenSupportChatAction reads the privacy policy body
 * from the FAQ, policy and terms content, and CloseSupportAction records privacy policy consent on
 * the user. Any other action yields Dispatch.Queued. Both helpers log throwables and map them to
 * an error carrying the key "Exception".
 */
package account.processor

import android.content.Context
import app.account.action.SupportAction
import app.di.factories2.ConsentState
import app.domain.GetFaqPolicyTermsUseCase
import logging.Logger as Logger2
import connectivity.ConnectivityChecker
import app.state2.Verification
import app.user.UpdateUserUseCase
import faq.FaqPolicyTermsResponse
import javax.inject.Inject

class ComplaintsBookProcessor @Inject constructor(
    private val getFaqPolicyTermsUseCase: GetFaqPolicyTermsUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    private val context: Context
) {
    suspend fun process(action: SupportAction): Verification {
        if (!ConnectivityChecker.instance.isConnected(context)) {
            return Verification.Dispatch.Sent
        }
        return when (action) {
            is SupportAction.OpenSupportChatAction -> getPrivacyPolicyData()
            is SupportAction.CloseSupportAction -> updateUserPrivacyPolicyProperty()
            else -> Verification.Dispatch.Queued
        }
    }

    private suspend fun getPrivacyPolicyData(): Verification {
        return try {
            val result = getFaqPolicyTermsUseCase()
            // The state starts as the EntityNull error and is replaced only when the entity is a
            // non-null response.
            var state: Verification = Verification.Code.VerifyError("EntityNull")
            // A null entity casts to null, but an entity of another type throws
            // ClassCastException, which the catch maps to "Exception".
            val resultData = result.entity as FaqPolicyTermsResponse?
            if (resultData != null) {
                // find takes the first item with this layout, and later duplicates are ignored.
                val privacyPolicy = resultData.content.find {
                    it.layout == "policy_privacies"
                }
                // A missing item, a null body and an empty body all give the same error key. The
                // isNullOrEmpty check guarantees that the !! below never sees null.
                state = if (privacyPolicy != null && !privacyPolicy.body.isNullOrEmpty()) {
                    Verification.Code.Verified(privacyPolicy.body!!)
                } else {
                    Verification.Code.VerifyError("PrivicyPolicyNullOrEmpty")
                }
            }
            state
        } catch (e: Throwable) {
            Logger2.d(e)
            Verification.Code.VerifyError("Exception")
        }
    }

    private suspend fun updateUserPrivacyPolicyProperty(): Verification {
        return try {
            val result = updateUserUseCase.updateUser(ConsentState.PrivacyPolicy(true))
            // The entity's content is not inspected, so any non-null entity counts as Resent.
            result.entity ?: return Verification.Resend.ResendError("EntityNull")
            Verification.Resend.Resent
        } catch (e: Throwable) {
            Logger2.d(e)
            Verification.Resend.ResendError("Exception")
        }
    }

    companion object
}
