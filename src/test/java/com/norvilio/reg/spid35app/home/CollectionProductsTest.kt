package com.norvilio.reg.spid35app.home

import android.os.Looper
import androidx.paging.PagingSource
import app.address.GetAddressLocalUseCase
import app.address.GetAddressUseCase
import app.common2.CommonDataProvider
import app.config.CountryConfig
import app.di.providers2.ProductListProcessor
import app.domain.GetCollectionUseCase
import app.domain.GetConsumerLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.domain.GetPersonalizeOrFrequentProductsUseCase
import app.domain.GetSimilarProductsUseCase
import app.domain.IsChileCountryUseCase
import app.domain.IsCountryPendingUseCase
import app.domain.LocaleCheckUseCase
import app.home.paging.ProductPagingSource
import app.inject.session.GetSellerLocalUseCase
import app.inject.session.GetSellerUseCase
import app.inject.session.RemoveSellerLocalUseCase
import app.inject.session.SaveSellerLocalUseCase
import app.ui.state2.ProductUiState
import backend.Backend
import com.google.gson.Gson
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.domain.model.products.PathCategory
import com.norvilio.reg.spid35app.domain.model.products.ProductResponse
import home.viewmodel.PlpHomeViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import seller.Seller
import testsupport.ComposeScreen
import testsupport.ScreensClosed
import ui.intent3.CollectionIntent

/**
 * Job 18: a collection opened from a banner (CollectionActivity -> PlpHomeFragment) asks its view
 * model for the collection and pages its products through the product-list processor
 * (GET v2/products/{seller}/ with fq=H:<collection>); similar products come from
 * GET v1/products/{seller}/similar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class CollectionProductsTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()
    private val app get() = RuntimeEnvironment.getApplication() as SpidApplication

    @Before
    fun setUp() {
        ComposeScreen.online()
    }

    private fun processor(): ProductListProcessor {
        val graph = app.provideCoreComponent()
        val repo = graph.getCommonRepository()
        runBlocking {
            repo.saveCachedLocale(CountryConfig.Chile.locale)
            SaveSellerLocalUseCase(repo).execute(
                Gson().fromJson("""{"sellerId":"s1","sellerName":"Spid Providencia","status":"C004"}""", Seller::class.java)
            )
        }
        val consumer = GetConsumerUseCase(GetConsumerLocalUseCase(repo))
        val header = GetCountryHeaderUseCase(graph.getStoreLocal())
        val getSeller = GetSellerUseCase(
            repo, header,
            GetAddressLocalUseCase(repo, GetAddressUseCase(repo, graph.getSessionKeyStore(), header, consumer)),
            RemoveSellerLocalUseCase(repo), SaveSellerLocalUseCase(repo), consumer, CommonDataProvider(repo)
        )
        val sellerLocal = GetSellerLocalUseCase(repo, getSeller, SaveSellerLocalUseCase(repo))
        val session = graph.getSessionKeyStore()
        val isChile = IsChileCountryUseCase(IsCountryPendingUseCase(LocaleCheckUseCase(graph.getStoreLocal())))
        return ProductListProcessor(
            GetCollectionUseCase(repo, sellerLocal, consumer, header, isChile),
            graph.getUrlStore(),
            GetPersonalizeOrFrequentProductsUseCase(repo, header, consumer, sellerLocal, session),
            GetSimilarProductsUseCase(repo, header, consumer, sellerLocal, session),
            app
        )
    }

    private fun firstPage(source: ProductPagingSource): List<ProductResponse> = runBlocking {
        val result = source.load(PagingSource.LoadParams.Refresh(null, 20, false))
        (result as PagingSource.LoadResult.Page).data
    }

    @Test
    fun aCollectionOpensWithItsProductsPaged() {
        val processor = processor()
        val viewModel = PlpHomeViewModel(processor)

        viewModel.handleUserIntent(CollectionIntent.GetCollectionUiIntent("150"))
        shadowOf(Looper.getMainLooper()).idle()
        val products = firstPage(
            ProductPagingSource(processor, PathCategory(collectionId = "150", orderBy = "OrderByBestDiscountDESC"),
                "collection", "", null, null)
        )

        assertEquals(ProductUiState.GetCollectionUiState("150"), viewModel.state.value)
        assertEquals(listOf("Leche entera 1 L", "Leche descremada 1 L", "Yogur natural 1 kg"), products.map { it.name })
        val call = backend.callsTo("GET /catalog/v2/products/").last()
        assertEquals("H:150", call.query["fq"])
        assertEquals("Spid Providencia", call.params["seller"])
    }

    @Test
    fun similarProductsComeFromTheSimilarList() {
        val processor = processor()
        val ana = backend.state.userByLogin("ana@example.com")!!
        runBlocking { app.provideCoreComponent().getSellerStore().saveSessionKey(backend.state.openSession(ana.get("id").asString)) }
        val calls = backend.callsTo("GET /catalog/v1/products/").size

        val products = firstPage(ProductPagingSource(processor, PathCategory(), "similar_products", "1001", null, null))

        assertTrue(products.isNotEmpty())
        assertEquals(calls + 1, backend.callsTo("GET /catalog/v1/products/").size)
    }
}
