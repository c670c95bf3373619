package com.norvilio.reg.spid35app.offers

import app.offers.repository.OffersRepository
import app.offers2.OffersRemoteDataSource
import app.offers2.OffersService
import backend.Backend
import com.norvilio.reg.spid35app.R
import di3.RemoteProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import testsupport.ScreensClosed

/** Job 19: the offers of the chosen store, GET v1/cms/offers through the offers repository. */
@RunWith(RobolectricTestRunner::class)
class OffersListTest {

    @get:Rule
    val screens = ScreensClosed()

    init {
        Backend.shared()
    }

    private fun repository(): OffersRepository {
        val host = RuntimeEnvironment.getApplication().getString(R.string.host_cms)
        val service = Retrofit.Builder().baseUrl(host).addConverterFactory(GsonConverterFactory.create())
            .build().create(OffersService::class.java)
        return OffersRepository(RemoteProvider(OffersRemoteDataSource(service)))
    }

    @Test
    fun offersOfTheChosenStoreComeWithTheirRedirects() = runBlocking {
        val offers = repository().fetchOffers("guest", "CL", "Spid Providencia").entity!!.content!!

        assertEquals(listOf("Desayuno", "Lacteos y jugos", "Solo Providencia"), offers.map { it.title })
        assertEquals("_category", offers[1].leftBanner!!.redirectType)
        assertEquals("_fulltext", offers[1].rightBanner!!.redirectType)
        assertEquals(listOf("Desayuno", "Lacteos y jugos"),
            repository().fetchOffers("guest", "CL", "Spid Maipu").entity!!.content!!.map { it.title })
    }

    @Test
    fun aStatusOtherThan200InTheBodyBecomesTheErrorKey() = runBlocking {
        val result = repository().fetchOffers("guest", "CL", "Spid Nowhere")

        assertEquals("404", result.errKey)
        assertNull(result.entity)
    }
}
