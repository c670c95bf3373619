package com.norvilio.reg.spid35app.offers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.address.GetAddressLocalUseCase
import app.address.GetAddressUseCase
import app.common2.CommonDataProvider
import app.context.di.OffersProcessor
import app.di.repository.OffersViewModel
import app.di.viewmodel.GetOffersUseCase
import app.domain.GetConsumerLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.inject.session.GetSellerLocalUseCase
import app.inject.session.GetSellerUseCase
import app.inject.session.RemoveSellerLocalUseCase
import app.inject.session.SaveSellerLocalUseCase
import com.norvilio.reg.spid35app.offers.presentation.uistate.OffersListUiState
import app.offers.repository.OffersRepository
import app.offers2.OffersRemoteDataSource
import app.offers2.OffersService
import app.state.ScreenState
import backend.Backend
import com.google.gson.Gson
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import di3.RemoteProvider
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
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import seller.Seller
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * Job 19: the offers tab's view model asks its processor for the offers of the stored store
 * (GET v1/cms/offers) and shows them; a store the backend doesn't know ends in the error state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class OffersTabStateTest {

    @get:Rule
    val screens = ScreensClosed()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        Backend.shared()
        val manager = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private fun viewModelForStore(sellerName: String, status: String = "A001"): OffersViewModel {
        val app = RuntimeEnvironment.getApplication() as SpidApplication
        val graph = app.provideCoreComponent()
        val repo = graph.getCommonRepository()
        runBlocking {
            SaveSellerLocalUseCase(repo).execute(
                Gson().fromJson("""{"sellerId":"s1","sellerName":"$sellerName","status":"$status"}""", Seller::class.java)
            )
        }
        val service = Retrofit.Builder().baseUrl(app.getString(R.string.host_cms))
            .addConverterFactory(GsonConverterFactory.create()).build().create(OffersService::class.java)
        val offers = OffersRepository(RemoteProvider(OffersRemoteDataSource(service)))
        val consumer = GetConsumerUseCase(GetConsumerLocalUseCase(repo))
        val header = GetCountryHeaderUseCase(graph.getStoreLocal())
        val getSeller = GetSellerUseCase(
            repo, header,
            GetAddressLocalUseCase(repo, GetAddressUseCase(repo, graph.getSessionKeyStore(), header, consumer)),
            RemoveSellerLocalUseCase(repo), SaveSellerLocalUseCase(repo), consumer, CommonDataProvider(repo)
        )
        val sellerLocal = GetSellerLocalUseCase(repo, getSeller, SaveSellerLocalUseCase(repo))
        return OffersViewModel(
            OffersProcessor(app, GetOffersUseCase(offers, consumer, header, sellerLocal), sellerLocal, graph.getUrlStore())
        )
    }

    private fun OffersViewModel.awaitState(done: (OffersListUiState?) -> Boolean): OffersListUiState? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(state.value)) return state.value
            Thread.sleep(50)
        }
        return state.value
    }

    @Test
    fun offersOfTheStoredStoreAreShown() {
        val viewModel = viewModelForStore("Spid Providencia")

        viewModel.handleIntent(ScreenState.Content)

        val shown = viewModel.awaitState { it is OffersListUiState.OffersResult.Success } as OffersListUiState.OffersResult.Success
        assertEquals(listOf("Desayuno", "Lacteos y jugos", "Solo Providencia"), shown.offers.map { it.title })
        assertEquals("Spid Providencia", Backend.shared().callsTo("GET /cms/v1/cms/offers").last().query["seller"])
    }

    @Test
    fun aStoreTheBackendDoesNotKnowEndsInTheErrorState() {
        val viewModel = viewModelForStore("Spid Nowhere")

        viewModel.handleIntent(ScreenState.Content)

        val shown = viewModel.awaitState { it is OffersListUiState.OffersResult.Failure } as OffersListUiState.OffersResult.Failure
        assertEquals("404", shown.errorKey)
    }

    @Test
    fun aClosedStoreIsUnavailableEvenWithItsName() {
        val viewModel = viewModelForStore("Spid Providencia", status = "C001")

        viewModel.handleIntent(ScreenState.Error)

        assertEquals(OffersListUiState.SellerState.CoverageError, viewModel.awaitState { it is OffersListUiState.SellerState })
        assertEquals(OffersListUiState.SellerState.SellerError,
            viewModelForStore("Spid Providencia").apply { handleIntent(ScreenState.Error) }
                .awaitState { it is OffersListUiState.SellerState })
    }

    @Test
    fun withoutInternetNoOffersAreAskedFor() {
        val manager = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, null)
        val calls = Backend.shared().callsTo("GET /cms/v1/cms/offers").size
        val viewModel = viewModelForStore("Spid Providencia")

        viewModel.handleIntent(ScreenState.Content)

        assertEquals(OffersListUiState.NoInternet, viewModel.awaitState { it == OffersListUiState.NoInternet })
        assertEquals(calls, Backend.shared().callsTo("GET /cms/v1/cms/offers").size)
    }
}
