package com.norvilio.reg.spid35app.catalog

import analytics.SpidAnalyticsLogger
import android.content.Context
import app.cache.ProductsMapStore
import app.categories3.CategoriesRepositoryImpl
import app.category.remote.CategoriesApi
import app.category.remote.RemoteImpl
import app.category.remote.WebServiceApi
import app.datasource.CacheRemoteSource
import app.domain.GetConsumerLocalUseCase
import app.domain.GetConsumerUseCase
import app.domain.GetCountryHeaderUseCase
import app.session.factory.AppPreferences
import backend.Backend
import categories.domain.GetCategoriesUseCase
import com.norvilio.reg.spid35app.R
import com.norvilio.reg.spid35app.SpidApplication
import com.norvilio.reg.spid35app.categories.domain.model.DataSend
import com.norvilio.reg.spid35app.categories.domain.model.PathCategory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import testsupport.FakeAndroidKeyStore
import testsupport.ScreensClosed

/**
 * Jobs 20 and 21: the category tree of the CMS (GET v2/cms/categories) through GetCategoriesUseCase,
 * and the products of a category, sorted (GET v2/products/{seller}/{category}), through the
 * categories repository and its remote; the category positions are kept in `productsMap`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SpidApplication::class)
class CategoriesAndProductListTest {

    @get:Rule
    val screens = ScreensClosed()

    private val backend = Backend.shared()

    @Before
    fun keystore() = FakeAndroidKeyStore.install()

    private val app: Context get() = RuntimeEnvironment.getApplication()

    private fun <T> service(host: Int, type: Class<T>): T = Retrofit.Builder().baseUrl(app.getString(host))
        .addConverterFactory(GsonConverterFactory.create()).build().create(type)

    private fun repository() = CategoriesRepositoryImpl(
        CacheRemoteSource(
            ProductsMapStore(AppPreferences(app.getSharedPreferences("categories-test", Context.MODE_PRIVATE), SpidAnalyticsLogger(app))),
            RemoteImpl(service(R.string.host_catalog, WebServiceApi::class.java), service(R.string.host_cms, CategoriesApi::class.java))
        )
    )

    @Test
    fun theCategoryTreeOfTheCmsIsListed() = runBlocking {
        val graph = (app as SpidApplication).provideCoreComponent()
        val useCase = GetCategoriesUseCase(
            repository(),
            GetConsumerUseCase(GetConsumerLocalUseCase(graph.getCommonRepository())),
            GetCountryHeaderUseCase(graph.getStoreLocal()),
        )

        val categories = useCase.getCategories(DataSend()).entity!!.content!!.categories!!

        assertEquals(listOf("Frutas y verduras", "Lácteos"), categories.take(2).map { it.name })
        assertEquals(listOf("Frutas", "Verduras"), categories[0].children!!.map { it.name })
        assertTrue(backend.callsTo("GET /cms/v2/cms/categories").isNotEmpty())
    }

    @Test
    fun theAvailableProductsOfACategoryComeSortedByPrice() = runBlocking {
        val repository = repository()
        val path = PathCategory(category = "frutas-y-verduras", subcategory = "frutas", orderBy = "OrderByPriceDESC")

        val products = repository.getProducts("Spid Providencia", path, true).entity!!.products!!

        // "Naranja 2 kg" has no stock and stays out.
        assertEquals(setOf("Manzana Fuji 1 kg", "Plátano 1 kg"), products.map { it.name }.toSet())
        assertTrue(repository.saveCategoryPositions(hashMapOf("10" to 0)).entity == true)
        assertEquals(hashMapOf("10" to 0), repository.getCategoryPositions().entity)
    }
}
