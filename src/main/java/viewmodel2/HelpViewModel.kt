/*
 * Drives the help screen: it turns NavigationIntent values into FrequentQuestionsState updates on
 * uiState and, on Reset, fetches FAQ, help-center, policy, terms and contact content through
 * FaqTermsPolicyProcessor. The fetch runs in viewModelScope on the IO dispatcher and hands a
 * successful response to processContents, which fills answerQuestions and posts the contact and
 * helpCenter LiveData. Every state change goes through setUiState, which moves to the main
 * dispatcher, so background code may call it. answerQuestions is appended by the IO coroutine and
 * copied by the Stop intent, and both lock on the list itself.
 */
package viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.action.BiometricAction
import app.checkout.cookies.Cookie
import app.help.state.FrequentQuestionsState
import app.state2.Request
import app.unauthorized.user.UnauthorizedUserViewModel
import com.norvilio.reg.spid35app.account.domain.model.help.AnswerQuestion
import account.processor.FaqTermsPolicyProcessor
import faq.FaqPolicyTermsResponse
import ui.intent2.NavigationIntent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@HiltViewModel
class HelpViewModel @Inject constructor(
    private val faqTermsPolicyProcessor: FaqTermsPolicyProcessor
) : ViewModel(), UnauthorizedUserViewModel<Request> {
    val uiState: MutableLiveData<FrequentQuestionsState> = MutableLiveData<FrequentQuestionsState>()

    companion object {
        const val DEFAULT_SIZE = 8
    }

    private val userIntentChannel = Channel<NavigationIntent>()

    /**
     * FAQ entries in order, each question followed by its answer, with the flag true only for
     * questions; while this list is empty, Reset fetches again.
     */
    val answerQuestions = ArrayList<AnswerQuestion>()
    private var privacyPolicy: String = ""
    private var termsAndConditions: String = ""
    private var termsAttachmentFile: String = ""
    private var faqJob: Job? = null

    private val _phone = MutableLiveData<String>()
    private val _whatsapp = MutableLiveData<String>()
    private val _email = MutableLiveData<String>()
    val phone: LiveData<String> get() = _phone
    val whatsapp: LiveData<String> get() = _whatsapp
    val email: LiveData<String> get() = _email

    /**
     * Starts as an empty URL with an empty Cookie, so observers get a value before any fetch.
     */
    private val _helpCenter = MutableLiveData<Pair<String, Cookie>>(Pair("", Cookie("", "")))
    val helpCenter: LiveData<Pair<String, Cookie>> get() = _helpCenter

    private fun loadFaqPolicyTerms() {
        // The FAQ list is fetched only while it is empty. Once filled, it is kept for the life of
        // the ViewModel, and a later Reset just reports FaqIdle. A Reset during a fetch is ignored.
        if (faqJob?.isActive == true) return
        if (answerQuestions.size < 1) {
            setUiState(FrequentQuestionsState.FaqLoading)

            // This fetch always sends EnableBiometricAction; resetCache sends
            // DisableBiometricAction to the same processor.
            faqJob = viewModelScope.launch(Dispatchers.IO) {
                val action: BiometricAction = BiometricAction.EnableBiometricAction

                // An error passes its errKey into FaqError, a loading result keeps FaqLoading and
                // an idle request asks for FaqRetry; any other Request is ignored and leaves the
                // FaqLoading set above.
                when (val result = faqTermsPolicyProcessor.process(action)) {
                    is Request.RequestResult.RequestSuccess -> {
                        processContents(result.response)
                        // Launched after processContents, so a FaqRefreshing it sent is applied
                        // first and FaqIdle is the state left showing.
                        setUiState(FrequentQuestionsState.FaqIdle)
                    }

                    is Request.RequestResult.RequestError -> {
                        setUiState(FrequentQuestionsState.FaqError(result.errKey))
                    }

                    is Request.RequestResult.RequestLoading -> {
                        setUiState(FrequentQuestionsState.FaqLoading)
                    }

                    is Request.RequestIdle -> {
                        setUiState(FrequentQuestionsState.FaqRetry)
                    }

                    else -> {}
                }
            }

        } else {
            setUiState(FrequentQuestionsState.FaqIdle)
        }
    }

    // Runs on the IO dispatcher, so LiveData is updated with postValue
    private fun processContents(response: FaqPolicyTermsResponse) {
        // Blocks are handled in response order and unknown layouts are skipped; a later block of
        // the same layout overwrites earlier values, except faq, which appends.
        response.content.forEach { content ->
            when (content.layout) {
                "faq" -> {
                    // For example, a group of two pairs adds four entries: Q1 (true), A1 (false),
                    // Q2 (true), A2 (false).
                    synchronized(answerQuestions) {
                        content.questionsAnswersGroup.forEach { question ->
                            answerQuestions.add(AnswerQuestion(question.question, true))
                            answerQuestions.add(AnswerQuestion(question.answer, false))
                        }
                    }
                    // Checks the whole list, so FaqRefreshing is also sent when this block added
                    // nothing but earlier entries exist.
                    if (answerQuestions.isNotEmpty()) {
                        setUiState(FrequentQuestionsState.FaqRefreshing)
                    }
                }

                "help_center" -> {
                    // A null or empty url keeps the previous helpCenter value; a missing cookie
                    // becomes an empty Cookie.
                    if (content.url?.isNotEmpty() == true) {
                        _helpCenter.postValue(Pair(
                            content.url ?: "",
                            content.cookie ?: Cookie("", "")
                        ))
                    }
                }

                "policy_privacies" -> {
                    content.body?.let {
                        privacyPolicy = it
                    }
                }

                "terms_and_conditions" -> {
                    content.body?.let {
                        termsAndConditions = it
                    }
                    content.attachmentFile?.let {
                        termsAttachmentFile = it
                    }
                }

                "contact" -> {
                    // Each channel is posted on its own, so a block with only an email updates
                    // email and leaves phone and whatsapp as they were.
                    content.phone?.let {
                        _phone.postValue(it)
                    }
                    content.whatsapp?.let {
                        _whatsapp.postValue(it)
                    }
                    content.email?.let {
                        _email.postValue(it)
                    }
                }
            }
        }
    }

    /**
     * Returns the processor's result for DisableBiometricAction unchanged.
     */
    override suspend fun UnauthorizedUserViewModel<Request>.resetCache(): Request {
        return faqTermsPolicyProcessor.process(BiometricAction.DisableBiometricAction)
    }

    /**
     * Only switches the screen to FaqHidden; the fetched entries and texts stay in place.
     */
    override fun UnauthorizedUserViewModel<Request>.clearCachedInfo() {
        setUiState(FrequentQuestionsState.FaqHidden)
    }

    fun handleUserIntent(userIntent: NavigationIntent) {
        // Most intents set one fixed state; Reset starts the FAQ load or reports FaqIdle, and Stop
        // publishes the current entries.
        when (userIntent) {
            is NavigationIntent.Start -> {
                setUiState(FrequentQuestionsState.FaqIdle)
            }

            is NavigationIntent.Stop -> {
                // Hands over a copy of the list that processContents appends to.
                setUiState(FrequentQuestionsState.FaqContent(synchronized(answerQuestions) { ArrayList(answerQuestions) }))
            }

            is NavigationIntent.Dismiss -> {
                setUiState(FrequentQuestionsState.FaqReady)
            }

            is NavigationIntent.Retry -> {
                setUiState(FrequentQuestionsState.FaqNoConnection)
            }

            is NavigationIntent.Load -> {
                setUiState(FrequentQuestionsState.FaqEmpty)
            }

            is NavigationIntent.Submit -> {
                setUiState(FrequentQuestionsState.FaqOffline)
            }

            is NavigationIntent.Cancel -> {
                setUiState(FrequentQuestionsState.FaqDismissed)
            }

            is NavigationIntent.Reset -> {
                loadFaqPolicyTerms()
            }

            is NavigationIntent.Confirm -> {
                resetUnauthorizedUserCachedInfo(viewModelScope)
            }
        }
    }

    fun setUiState(state: FrequentQuestionsState) {
        // Each call launches its own coroutine on the main dispatcher, so IO code can call it and
        // the value is set there with setValue.
        viewModelScope.launch(Dispatchers.Main) {
            uiState.value = state
        }
    }

    fun observeUiState(): LiveData<FrequentQuestionsState> = uiState
}
