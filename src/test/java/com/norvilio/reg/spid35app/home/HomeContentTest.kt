package com.norvilio.reg.spid35app.home

import app.home4.HomeRepositoryImpl
import app.home5.HomeRemoteImpl
import app.home5.HomeWebService
import backend.Backend
import com.norvilio.reg.spid35app.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import remote.provider.RemoteProvider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import testsupport.ScreensClosed

/** Job 14: the home content of the chosen store, GET v2/cms/home through the home repository. */
@RunWith(RobolectricTestRunner::class)
class HomeContentTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    private fun repository(): HomeRepositoryImpl {
        val host = RuntimeEnvironment.getApplication().getString(R.string.host_cms)
        val service = Retrofit.Builder().baseUrl(host).addConverterFactory(GsonConverterFactory.create())
            .build().create(HomeWebService::class.java)
        return HomeRepositoryImpl(RemoteProvider(HomeRemoteImpl(service)))
    }

    @Test
    fun homeOfTheChosenStoreHoldsItsSections() = runBlocking {
        val result = repository().fetchHome("guest", "CL", "Spid Maipu")

        val content = result.entity!!.content
        assertEquals(listOf("Destacados"), content.homeHeader.map { it.title })
        assertEquals(listOf("Ofertas de temporada", "Despacho a Maipu"), content.homeBody.map { it.title })
        assertTrue(content.homeBody[1].isSmallBanner())
        val call = backend.callsTo("GET /cms/v2/cms/home").last()
        assertEquals("Spid Maipu", call.query["seller"])
        assertEquals("CL", call.header("x-country"))
    }

    @Test
    fun aSectionForAnotherStoreIsNotShown() = runBlocking {
        val body = repository().fetchHome("guest", "CL", "Spid Providencia").entity!!.content.homeBody

        assertEquals(listOf("Ofertas de temporada"), body.map { it.title })
    }

    @Test
    fun anUnknownStoreGivesAnErrorAndNoContent() = runBlocking {
        val result = repository().fetchHome("guest", "CL", "Spid Nowhere")

        assertNull(result.entity)
        assertNotNull(result.exception)
    }
}
