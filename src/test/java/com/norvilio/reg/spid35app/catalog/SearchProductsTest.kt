package com.norvilio.reg.spid35app.catalog

import analytics.SpidAnalyticsLogger
import android.content.Context
import app.adapter.ProductsService
import app.adapter.RemoteImpl
import app.search.history.SearchHistoryRepository
import app.session.factory.AppPreferences
import app.sync.DualSource
import backend.Backend
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.search.domain.model.PathCategory
import com.norvilio.reg.spid35app.search.domain.model.ProductSearch
import com.norvilio.reg.spid35app.search.domain.model.ProductSearchHistory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import search.repository.ProductSearchRepositoryImpl
import testsupport.ScreensClosed

/**
 * Job 22: search products — autocomplete and the paged word search at the catalogue (GET
 * v1/catalog/{seller}/autocomplete, GET v2/products/{seller}/?ws=), and the search history kept under
 * `products_search_history`, through the search repository, its remote and its history store.
 */
@RunWith(RobolectricTestRunner::class)
class SearchProductsTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()
    private val app: Context = RuntimeEnvironment.getApplication()
    private val preferences = app.getSharedPreferences("search-test", Context.MODE_PRIVATE)

    private fun repository(): ProductSearchRepositoryImpl {
        val service = Retrofit.Builder().baseUrl(app.getString(R.string.host_catalog))
            .addConverterFactory(GsonConverterFactory.create()).build().create(ProductsService::class.java)
        val history = SearchHistoryRepository(AppPreferences(preferences, SpidAnalyticsLogger(app)))
        return ProductSearchRepositoryImpl(DualSource(history, RemoteImpl(service)))
    }

    @Test
    fun aWordFindsTheAvailableProductsAndItsSuggestions() = runBlocking {
        val repository = repository()

        val suggestions = repository.getAutocompleteList("Spid Providencia", "guest", "leche", true).entity!!
        val found = repository.searchProducts("Spid Providencia", PathCategory(productName = "naranja"), true).entity!!

        assertEquals(listOf("Leche entera 1 L", "Leche descremada 1 L"),
            suggestions.items.map { it.name })
        // "Naranja 2 kg" has no stock, so only the juice is offered.
        assertEquals(listOf("Jugo de naranja 1.5 L"), found.products!!.map { it.name })
        assertTrue(backend.callsTo("GET /catalog/v2/products/Spid Providencia/").isNotEmpty())
    }

    @Test
    fun theSearchHistoryIsKeptInThePreferencesAndReadBack() = runBlocking {
        val repository = repository()
        val history = ProductSearchHistory(arrayListOf(ProductSearch("naranja", true)))

        assertEquals(true, repository.saveSearchHistory(history).entity)

        assertTrue(preferences.getString("products_search_history", "")!!.contains("naranja"))
        assertEquals(listOf("naranja"), repository.getSearchHistory().entity!!.productSearchArrayList!!.map { it.name })
    }
}
