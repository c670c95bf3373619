/*
 * Drives an offers screen by turning ScreenState intents into OffersProcessor actions and posting
 * the resulting OffersListUiState to the state LiveData. fetchOffers and fetchSeller first post
 * Loading, then call the processor on Dispatchers.Default and map its result to a UI state. A
 * successful offers result with a positive refreshAfter schedules another fetchOffers after that
 * many seconds. refreshGeneration, bumped by cancelRefresh, stops an offers fetch already in
 * flight from scheduling that reload. Separately, delayOffersAnalyticsLog sets logReady two
 * seconds after its latest call.
 */
package app.di.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.context.di.OffersProcessor
import app.effects.OrderEffect
import app.offers.OfferResult
import com.norvilio.reg.spid35app.offers.presentation.uistate.OffersListUiState
import app.progress.DelayMode
import app.state.ScreenState
import app.unauthorized.user.UnauthorizedUserViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OffersViewModel @Inject constructor(
    private val offersProcessor: OffersProcessor
) : ViewModel(), UnauthorizedUserViewModel<OfferResult> {

    /**
     * Holds only the pending timed reload; each new schedule cancels and replaces it.
     */
    private var refreshJob: Job? = null
    private var analyticsJob: Job? = null
    /**
     * Captured by each offers fetch and compared before scheduling a reload; any change in between
     * means a cancel happened.
     */
    private var refreshGeneration = 0
    val pageIndex = MutableLiveData(-1)
    val speed = MutableLiveData(DelayMode.FAST)
    private val logReadyMutable = MutableLiveData(false)
    val logReady: LiveData<Boolean> = logReadyMutable
    private val intents = Channel<ScreenState>(0)
    val state = MutableLiveData<OffersListUiState>()

    /**
     * Retry action, returned unchanged.
     */
    override suspend fun UnauthorizedUserViewModel<OfferResult>.resetCache(): OfferResult {
        return offersProcessor.handleAction(OrderEffect.Retry)
    }

    override fun UnauthorizedUserViewModel<OfferResult>.clearCachedInfo() {
        setState(OffersListUiState.Attach)
    }

    fun delayOffersAnalyticsLog() {

        // Restarting the timer means calls at 0 s and 1.5 s post true only at 3.5 s.
        analyticsJob?.cancel()
        analyticsJob = viewModelScope.launch {
            delay(2000)
            logReadyMutable.postValue(true)
        }
    }

    fun speedForPage(page: Int): DelayMode {

        // Negative pages, such as the initial pageIndex of -1, also give FAST; 10 and above give
        // DELAYED.
        return if (page < 10) {
            DelayMode.FAST
        } else {
            DelayMode.DELAYED
        }
    }
    fun observeState(): LiveData<OffersListUiState> {
        return state
    }
    fun handleIntent(userIntent: ScreenState) {
        when (userIntent) {
            is ScreenState.Content -> fetchOffers()
            is ScreenState.Empty -> resetUnauthorizedUserCachedInfo(viewModelScope)
            is ScreenState.Error -> fetchSeller()
            is ScreenState.Loading -> cancelRefresh()
        }
    }

    fun setState(state: OffersListUiState) {
        // postValue lets the Default-dispatcher coroutines publish states; if several are posted
        // before the main thread runs, observers may see only the last.
        this.state.postValue(state)
    }

    private fun cancelRefresh() {
        refreshJob?.cancel()
        refreshJob = null
        // Any offers fetch launched before this sees a different generation and skips scheduling
        // its reload.
        refreshGeneration++
    }

    private fun fetchOffers() {

        setState(OffersListUiState.Loading)
        // Read before launching, so it reflects cancels that happen while the processor call runs.
        val generation = refreshGeneration

        viewModelScope.launch(Dispatchers.Default) {

            val state = offersProcessor.handleAction(OrderEffect.Dismiss)

            // Results matching no branch give null, so nothing is posted and the screen stays on
            // Loading.
            when {
                state is OfferResult.OfferOutcome.Error -> OffersListUiState.OffersResult.Failure(state.errorKey)
                state is OfferResult.OfferOutcome.Success -> {
                    if (state.refreshAfter > 0) {
                        // Runs on the main thread so the generation check and the job swap in
                        // refreshOffersAfterTime happen there.
                        withContext(Dispatchers.Main) {
                            if (generation == refreshGeneration) {
                                refreshOffersAfterTime(state.refreshAfter)
                            }
                        }
                    }
                    // The reload is scheduled before Success is posted.
                    OffersListUiState.OffersResult.Success(offers = state.offers)
                }
                state is OfferResult.OfferOutcome.Loading -> OffersListUiState.OffersResult.Dialog
                state is OfferResult.Idle -> OffersListUiState.NoInternet
                else -> null
            }?.also {
                setState(it)
            }
        }
    }

    private fun fetchSeller() {

        setState(OffersListUiState.Loading)

        viewModelScope.launch(Dispatchers.Default) {

            val state = offersProcessor.handleAction(OrderEffect.Close)

            // Unlike fetchOffers, any unmatched result is shown as CoverageError.
            when {
                state is OfferResult.GetSellerResult -> state.seller.run {
                    when {
                        // The code check runs before the name check, so this code gives
                        // CoverageError even when a name is present.
                        status == "C001" -> OffersListUiState.SellerState.CoverageError
                        sellerName.isNullOrBlank() -> OffersListUiState.SellerState.HighDemandError
                        else -> OffersListUiState.SellerState.SellerError
                    }
                }
                state is OfferResult.Idle -> OffersListUiState.NoInternet
                else -> OffersListUiState.SellerState.CoverageError
            }.also {
                setState(it)
            }
        }
    }

    // Reloads the offers once the given number of seconds has passed.
    private fun refreshOffersAfterTime(seconds: Long) {

        refreshJob?.cancel()

        refreshJob = viewModelScope.launch {
            // Converts seconds to milliseconds: refreshAfter 30 waits 30000 ms; the next
            // fetchOffers can schedule another reload, forming a chain.
            delay(seconds * 1000)
            fetchOffers()
        }
    }
}
