/*
 * Loads terms, privacy or contact-condition content for a screen and exposes it as LiveData
 * states. handleIntent dispatches user intents. A load first posts Loading, then resolves the
 * terms on the IO dispatcher, picks the content entry whose layout matches the requested type and
 * posts Success or Error. Every state change goes through setState.
 */
package app.bridge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.context.TermsAndConditionsProcessor
import app.ui.state3.UiState
import com.norvilio.reg.spid35app.domain.model.faqpolicyterms.Content
import faq.FaqPolicyTermsResponse
import faq.state.FaqPolicyState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TermsAndCondsViewModel @Inject constructor(
    private val termsProcessor: TermsAndConditionsProcessor,
) : ViewModel() {

    companion object

    val state: MutableLiveData<TermsAndCondsState> = MutableLiveData()

    val stateLiveData: LiveData<TermsAndCondsState>
        get() = state

    private val intents = kotlinx.coroutines.channels.Channel<TermsAndCondsIntent>()

    fun handleIntent(userIntent: TermsAndCondsIntent) {
        when (userIntent) {
            is TermsAndCondsIntent.LoadTerms -> {
                getTermsAndConditions(userIntent.termsType)
            }
            is TermsAndCondsIntent.Dismiss -> {
                setState(TermsAndCondsState.Dismissed)
            }
        }
    }

    private fun getTermsAndConditions(termsType: String) {
        setState(TermsAndCondsState.Loading)
        // setState posts the value rather than setting it, which is why it can be called from this
        // IO coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            val result = termsProcessor.resolveTerms(UiState.Loading)
            when (result) {
                is FaqPolicyState.Resolved.Success -> {
                    findContent(result.faqPolicyTermsResponse, termsType)
                }
                is FaqPolicyState.Resolved.Error -> {
                    setState(TermsAndCondsState.Resolved.Error)
                }
                is FaqPolicyState.Idle -> {
                    setState(TermsAndCondsState.Idle)
                }
            }
        }
    }

    private fun findContent(faqPolicyTermsResponse: FaqPolicyTermsResponse, termsType: String) {
        // The type maps to a layout: "privacy" to policy_privacies, "terms" to
        // terms_and_conditions, and any other value, such as "faq", to contact_conditions. find
        // keeps only the first matching entry.
        val content = faqPolicyTermsResponse.content.find {
            it.layout == when (termsType) {
                "privacy" -> "policy_privacies"
                "terms" -> "terms_and_conditions"
                else -> "contact_conditions"
            }
        }
        emitContent(content)
    }

    private fun emitContent(content: Content?) {
        // When no entry matches, the Error state is set.
        when (content) {
            is Content -> {
                setState(TermsAndCondsState.Resolved.Success(content))
            }
            else -> setState(TermsAndCondsState.Resolved.Error)
        }
    }

    fun setState(newState: TermsAndCondsState) {
        // postValue hands the value to the main thread. If several posts happen before that runs,
        // observers see only the last one.
        state.postValue(newState)
    }
}
