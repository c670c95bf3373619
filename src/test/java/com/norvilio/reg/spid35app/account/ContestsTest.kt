package com.norvilio.reg.spid35app.account

import account.processor.ContestsProcessor
import analytics.SpidAnalyticsLogger
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.common.CommonDependencies
import app.data.CommonDataRepositoryImpl
import app.domain.GetConsumerLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetContestsUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.GetLocaleLocalUseCase
import app.help.state.ContestsState
import app.prefs2.AnalyticsPreferences
import backend.Backend
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.data.cache.CommonCacheImpl
import com.norvilio.reg.spid35app.data.remote.CommonRemoteImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ui.intent2.SplashIntent
import viewmodel2.ContestsViewModel

/**
 * Job 51: the contests list, GET v1/cms/contests through the contests view model, its processor,
 * GetContestsUseCase and the common repository (the screen itself waits for part A's graph).
 */
@RunWith(RobolectricTestRunner::class)
class ContestsTest {

    private val backend = Backend.shared()
    private val app: Context = RuntimeEnvironment.getApplication()

    private fun viewModel(): ContestsViewModel {
        val cms = Retrofit.Builder().baseUrl(app.getString(R.string.host_cms))
            .addConverterFactory(GsonConverterFactory.create()).build()
        // Only the CMS service is called here; every service of the remote is built on that host.
        val constructor = CommonRemoteImpl::class.java.constructors.first()
        val remote = constructor.newInstance(*constructor.parameterTypes.map { cms.create(it) }.toTypedArray())
            as CommonRemoteImpl
        val cache = CommonCacheImpl(
            AnalyticsPreferences(app.getSharedPreferences("contests-test", Context.MODE_PRIVATE), SpidAnalyticsLogger(app))
        )
        val repository = CommonDataRepositoryImpl(CommonDependencies(cache, remote))
        val useCase = GetContestsUseCase(
            repository,
            GetCountryHeaderUseCase(GetLocaleLocalUseCase(repository)),
            GetConsumerUseCase(GetConsumerLocalUseCase(repository)),
        )
        return ContestsViewModel(ContestsProcessor(app, useCase))
    }

    private fun online(connected: Boolean) {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private fun ContestsViewModel.settled(): ContestsState {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = state.value
            if (state != null && state != ContestsState.Loading) return state
            Thread.sleep(20)
        }
        error("no contests state")
    }

    @Test
    fun theContestsOfTheCmsAreListed() {
        online(true)
        val viewModel = viewModel()

        viewModel.handleIntent(SplashIntent.Init)

        val state = viewModel.settled() as ContestsState.Outcome.Success
        assertEquals(listOf("Concurso de verano", "Gana un año de despacho gratis"), state.contests.map { it.title })
        assertTrue(backend.callsTo("GET /cms/v1/cms/contests").isNotEmpty())
    }

    @Test
    fun offlineNothingIsAskedAndTheScreenGoesIdle() {
        online(false)
        val before = backend.callsTo("GET /cms/v1/cms/contests").size
        val viewModel = viewModel()

        viewModel.handleIntent(SplashIntent.Init)

        assertEquals(ContestsState.Idle, viewModel.settled())
        assertEquals(before, backend.callsTo("GET /cms/v1/cms/contests").size)
    }
}
