/*
 * Builds the offers tab's view model straight from its dependency graph and drives it with screen
 * intents, polling its state on the main looper. setUp installs the fake key store, starts the
 * shared backend and reports an internet-capable active network, so each test begins online.
 * viewModelForStore must run after that, because it first writes the seller that the view model
 * then reads. awaitState is the only synchronisation: between checks it runs the main looper and
 * sleeps, which gives work on other threads time to post its state.
 */
package com.norvilio.reg.spid35app.offers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.di.repository.OffersViewModel
import app.offers.di.OffersComponentFactory
import com.norvilio.reg.spid35app.offers.ui.OffersListFragment
import app.inject.session.SaveSellerLocalUseCase
import com.norvilio.reg.spid35app.offers.presentation.uistate.OffersListUiState
import app.state.ScreenState
import backend.Backend
import com.google.gson.Gson
import com.norvilio.reg.spid35app.SpidApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import seller.Seller
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * The branches the offers screen test doesn't reach, through the offers tab's view model: a
 * store the CMS doesn't know ends in the error state with the body's status as its key; the seller
 * check tells a closed store from an unknown one; offline no offers are asked for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class OffersTabStateTest {

    @get:Rule
    val screens = ScreensClosed()

    @Before
    fun setUp() {
        // Runs first, before Backend.shared() and before any view model is built.
        FakeAndroidKeyStore.install()
        // Called only to start the shared backend. The instance is not kept, and the tests call
        // Backend.shared() again when they count calls.
        Backend.shared()
        val manager = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Gives the active network internet capability, so the view model sees the device online.
        // withoutInternetNoOffersAreAskedFor replaces these capabilities with null for its own
        // run.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** The offers tab's view model as its own graph (OffersComponent over the app's graph) builds it. */
    private fun viewModelForStore(sellerName: String, status: String = "A001"): OffersViewModel {
        // The cast holds because the Config annotation makes SpidApplication the test application.
        val app = RuntimeEnvironment.getApplication() as SpidApplication
        // runBlocking makes sure the seller is stored before the fragment is injected. The view
        // model created afterwards then reads this seller, not an earlier one.
        runBlocking {
            // Only the name and status change between tests. An unknown name leads to the 404
            // failure. The status is what aClosedStoreIsUnavailableEvenWithItsName varies, with
            // A001 as the default everywhere else.
            SaveSellerLocalUseCase(app.provideCoreComponent().getCommonRepository()).execute(
                Gson().fromJson("""{"sellerId":"s1","sellerName":"$sellerName","status":"$status"}""", Seller::class.java)
            )
        }
        // The fragment is never attached to an activity. It only serves as the injection target
        // that gets its viewModelFactory filled.
        val offers = OffersListFragment()
        OffersComponentFactory.builder().create(app.provideCoreComponent()).inject(offers)
        // Calling the factory directly bypasses ViewModelProvider, so no ViewModelStore or
        // lifecycle owner holds the view model.
        return offers.viewModelFactory.create(OffersViewModel::class.java)
    }

    /**
     * Polls at most 100 times. Each round runs the main looper's pending tasks and returns once
     * done accepts the state, or else sleeps 50 ms, about 5 s in all. On timeout it returns the
     * current state, so the caller's assertion or cast fails on that state and this method throws
     * nothing.
     */
    private fun OffersViewModel.awaitState(done: (OffersListUiState?) -> Boolean): OffersListUiState? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(state.value)) return state.value
            Thread.sleep(50)
        }
        return state.value
    }

    @Test
    fun aStoreTheBackendDoesNotKnowEndsInTheErrorState() {
        val viewModel = viewModelForStore("Spid Nowhere")

        // ScreenState.Content is the intent that fetches the offers for the saved seller.
        viewModel.handleIntent(ScreenState.Content)

        // The cast fails if the wait ends on any state other than Failure, null included.
        val shown = viewModel.awaitState { it is OffersListUiState.OffersResult.Failure } as OffersListUiState.OffersResult.Failure
        assertEquals("404", shown.errorKey)
    }

    @Test
    fun aClosedStoreIsUnavailableEvenWithItsName() {
        val viewModel = viewModelForStore("Spid Providencia", status = "C001")

        // ScreenState.Error runs the seller check. Its outcome here depends only on the saved
        // status, since the name is the same in both cases.
        viewModel.handleIntent(ScreenState.Error)

        assertEquals(OffersListUiState.SellerState.CoverageError, viewModel.awaitState { it is OffersListUiState.SellerState })
        // This second view model has the same name and the default status. It must end in
        // SellerError where the first ended in CoverageError.
        assertEquals(OffersListUiState.SellerState.SellerError,
            viewModelForStore("Spid Providencia").apply { handleIntent(ScreenState.Error) }
                .awaitState { it is OffersListUiState.SellerState })
    }

    @Test
    fun withoutInternetNoOffersAreAskedFor() {
        val manager = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With null capabilities, the active network reports no internet for this test only.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, null)
        // The count is taken before the view model exists because the backend is shared and
        // earlier tests may already have called this endpoint. The test checks that the count does
        // not grow, not that it is zero.
        val calls = Backend.shared().callsTo("GET /cms/v1/cms/offers").size
        val viewModel = viewModelForStore("Spid Providencia")

        viewModel.handleIntent(ScreenState.Content)

        assertEquals(OffersListUiState.NoInternet, viewModel.awaitState { it == OffersListUiState.NoInternet })
        assertEquals(calls, Backend.shared().callsTo("GET /cms/v1/cms/offers").size)
    }
}
