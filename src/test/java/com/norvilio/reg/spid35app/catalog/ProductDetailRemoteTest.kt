package com.norvilio.reg.spid35app.catalog

import app.productdetail.remote.ProductRemoteImpl
import app.productdetail.remote.ProductWebService
import backend.Backend
import com.norvilio.reg.spid35app.R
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

/**
 * Job 23: a product's detail by SKU (GET v2/catalog/{seller}/sku) through the product-detail
 * remote and its mapper; a status other than 200 in the body becomes the error key.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailRemoteTest {

    @get:Rule
    val screens = ScreensClosed()

    init {
        Backend.shared()
    }

    private fun remote(): ProductRemoteImpl {
        val host = RuntimeEnvironment.getApplication().getString(R.string.host_catalog)
        return ProductRemoteImpl(Retrofit.Builder().baseUrl(host).addConverterFactory(GsonConverterFactory.create())
            .build().create(ProductWebService::class.java))
    }

    @Test
    fun theProductOfASkuIsMappedToItsDetail() = runBlocking {
        val detail = remote().fetchProductDetail("guest", "CL", "Spid Providencia", "2001", true).entity!!

        assertEquals("Leche entera 1 L", detail.name)
        assertEquals("2001", detail.id)
    }

    @Test
    fun anUnknownSkuGivesTheBodyStatusAsErrorKey() = runBlocking {
        val result = remote().fetchProductDetail("guest", "CL", "Spid Providencia", "9999", true)

        assertEquals("404", result.errKey)
        assertNull(result.entity)
    }
}
