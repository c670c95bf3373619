/*
 * Loads terms and privacy policy content through the processor and maps onboarding intents to
 * TermsState values posted to LiveData. On Begin, fetchFaqPolicyTerms calls the processor on the
 * IO dispatcher and picks a state from the result type. On success, applyContents copies bodies
 * from the response into private fields. Later, Finish and Skip post those fields. The fields hold
 * their initial values until a successful fetch stores new ones.
 */
package viewmodel2

import account.processor.FaqTermsPolicyProcessor
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.account.action.BiometricAction
import app.help.state.TermsState
import app.state2.Request
import app.unauthorized.user.UnauthorizedUserViewModel
import com.norvilio.reg.spid35app.account.domain.model.help.AnswerQuestion
import faq.FaqPolicyTermsResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import ui.intent2.OnboardingIntent

class LegalViewModel @Inject constructor(private val faqTermsPolicyProcessor: FaqTermsPolicyProcessor) :
    ViewModel(), UnauthorizedUserViewModel<Request> {

    // holds view state based on communications with services
    val state: MutableLiveData<TermsState> = MutableLiveData<TermsState>()

    // buffer for user interface actions
    private val intents = Channel<OnboardingIntent>()

    // data objects
    private var faqContents: ArrayList<AnswerQuestion> = ArrayList()
    /**
     * Written only by applyContents and read only when Finish or Skip is handled.
     */
    private var policyPrivacyBody: String = ""
    private var termsBody: String = ""
    private var termsAttachmentFile: String = ""

    /**
     * Direct access to state through LiveData.
     */
    fun observeState(): LiveData<TermsState> {
        return state
    }

    /**
     * Updates the state.
     */
    fun setState(state: TermsState) {
        // postValue lets the IO coroutine call this. If several posts happen before the main
        // thread runs, observers see only the last one.
        this.state.postValue(state)
    }

    /**
     * Fetches FAQ, Policy Privacy and Terms
     */
    private fun fetchFaqPolicyTerms() {

        // Fetches only while faqContents is empty, posting TermsHidden first. Otherwise it skips
        // the processor and posts TermsLoading at once.
        if (faqContents.size < 1) {
            setState(TermsState.TermsHidden)
            // Tied to viewModelScope, so the fetch is cancelled when the view model is cleared.
            viewModelScope.launch(Dispatchers.IO) {
                // Any Request subtype not matched below posts no state, leaving TermsHidden in
                // place.
                when (val processed = faqTermsPolicyProcessor.process(BiometricAction.EnableBiometricAction)) {

                    is Request.RequestResult.RequestSuccess -> {
                        // Fields are stored before TermsLoading is posted, so a Finish or Skip
                        // sent in response reads the new values.
                        applyContents(processed.response)
                        setState(TermsState.TermsLoading)
                    }

                    is Request.RequestResult.RequestError -> {
                        setState(TermsState.TermsError(processed.errKey))
                    }

                    is Request.RequestResult.RequestLoading -> {
                        setState(TermsState.TermsHidden)
                    }

                    is Request.RequestIdle -> {
                        setState(TermsState.TermsEmpty)
                    }

                    else -> {}
                }
            }
        } else {
            setState(TermsState.TermsLoading)
        }
    }

    /**
     * Stores the terms body, the terms attachment file and the privacy policy body found in the content.
     *
     * @param data content of a FaqPolicyTermsResponse
     */
    private fun applyContents(data: FaqPolicyTermsResponse) {

        // Items are read in order. A later item with the same layout overwrites earlier values,
        // and other layouts are ignored.
        for (content in data.content) {
            when (content.layout) {
                "terms_and_conditions" -> {
                    // A null body or attachment keeps the previous value instead of clearing it.
                    content.body?.also {
                        this.termsBody = it
                    }

                    content.attachmentFile?.also {
                        this.termsAttachmentFile = it
                    }
                }
                "policy_privacies" -> {
                    content.body?.also {
                        this.policyPrivacyBody = it
                    }
                }
            }
        }
    }

    /**
     * Runs [BiometricAction.DisableBiometricAction] through the processor.
     */
    override suspend fun UnauthorizedUserViewModel<Request>.resetCache(): Request {
        return faqTermsPolicyProcessor.process(BiometricAction.DisableBiometricAction)
    }

    /**
     * Sets the state to [TermsState.TermsIdle].
     */
    override fun UnauthorizedUserViewModel<Request>.clearCachedInfo() {
        setState(TermsState.TermsIdle)
    }

    /**
     * Handles a user intent from the legal screen.
     *
     */
    fun handleIntent(userIntent: OnboardingIntent) {

        // Most intents post a fixed state. Begin may start a fetch, and Done hands the reset to
        // resetUnauthorizedUserCachedInfo on viewModelScope.
        when (userIntent) {

            is OnboardingIntent.Init -> setState(TermsState.TermsLoading)

            is OnboardingIntent.Finish -> setState(TermsState.TermsContent(termsBody, termsAttachmentFile))

            is OnboardingIntent.Skip -> setState(TermsState.PrivacyContent(policyPrivacyBody))

            is OnboardingIntent.Next -> setState(TermsState.TermsSubmitting)

            is OnboardingIntent.Previous -> setState(TermsState.TermsDeclined)

            is OnboardingIntent.Begin -> {
                fetchFaqPolicyTerms()
            }

            is OnboardingIntent.Done -> resetUnauthorizedUserCachedInfo(viewModelScope)

            else -> {
            }
        }
    }

    companion object
}
