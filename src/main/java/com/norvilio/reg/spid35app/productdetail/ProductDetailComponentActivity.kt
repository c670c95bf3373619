/*
 * Shows a product detail screen built with Compose, taking the product from intent extras and
 * handing navigation and bottom sheet callbacks to the screen. onCreate injects dependencies,
 * styles the status bar, decodes an optional JSON product plus a SKU and deeplink flag, and only
 * then calls setContent. The sheet field is shared by the show and close callbacks, so closing
 * relies on a sheet having been shown first.
 */
package com.norvilio.reg.spid35app.productdetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.core.content.ContextCompat
import analytics.SpidAnalyticsLogger
import app.di.modules.ProductDetailComponent
import app.di15.ComponentProvider
import app.domain.IsCountryValidUseCase
import app.pricing.ProductBarState
import app.resources2.ColorResources
import app.validation.PriceFormatter
import app.viewmodel2.ViewModelFactory
import com.norvilio.reg.spid35app.domain.catalog.model.ProductModel
import com.norvilio.reg.spid35app.productdetail.ui.ProductDetailBottomSheet
import com.norvilio.reg.spid35app.productdetail.ui.ProductDetailScreen
import com.norvilio.reg.spid35app.style.base.lifecycle.BaseActivity
import com.google.gson.Gson
import javax.inject.Inject

class ProductDetailComponentActivity : BaseActivity() {

    @Inject
    lateinit var priceFormatter: PriceFormatter

    /**
     * Its isValid result is read once, when the content is first set, and drives
     * showCardClarifications.
     */
    @Inject
    lateinit var isArgentinaCurrentCountry: IsCountryValidUseCase

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var analyticsLogger: SpidAnalyticsLogger

    /**
     * Reassigned on every onShowBottomSheet call, so onClosePressed dismisses only the most
     * recently shown sheet; before the first show the lateinit field is unset.
     */
    private lateinit var modalBottomSheet: ProductDetailBottomSheet

    private fun navigateToCart() {
        Intent().apply {
            // The target is named by a class name string, so no compile-time reference to that
            // class is needed here.
            setClassName(
                this@ProductDetailComponentActivity,
                "com.norvilio.reg.spid35app.cart.CartActivity",
            )
            startActivity(this)
        }
    }

    private fun navigateToLogin() {
        Intent().apply {
            putExtra("com.norvilio.reg.spid35app.extra.toLogin", true)
            setClassName(
                this@ProductDetailComponentActivity,
                "com.norvilio.reg.spid35app.fulllogin.FullLoginActivity",
            )
            // NEW_TASK with CLEAR_TASK clears the existing task so the login screen becomes its
            // root, and finish() also ends this activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(this)
            finish()
        }
    }

    private fun navigateToSimilarProducts(model: ProductModel) {
        // The "PDP" tag is logged before the collection screen is launched.
        analyticsLogger.logSimilarProducts("PDP")
        Intent().apply {
            // The item id and both category levels let the collection screen find similar
            // products; layoutType selects its layout.
            putExtra("similarProductId", model.itemId)
            putExtra("similarProductCategory", model.firstLevelCategoryId)
            putExtra("similarProductSubCategory", model.secondLevelCategoryId)
            putExtra("layoutType", "similar_products")
            setClassName(
                this@ProductDetailComponentActivity,
                "com.norvilio.reg.spid35app.home.CollectionActivity",
            )
            startActivity(this)
            // Called right after startActivity, it replaces the default animation for that
            // transition with fades.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The dependency injection that follows must run before setContent, because the screen
        // reads every @Inject field.
        super.onCreate(savedInstanceState)
        (applicationContext as ComponentProvider).getComponent().let { appComponent ->
            ProductDetailComponent.builder()
                .create(appComponent)
                .injectActivity(this)
        }

        window.statusBarColor = ContextCompat.getColor(this, ColorResources.background_alternative)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // These defaults reach the screen unchanged when the intent has no extras.
        var productModel: ProductModel? = null
        var productSku = ""
        var isDeeplink = false

        intent.extras?.let { bundle ->
            val productJson =
                bundle.getString("com.norvilio.reg.spid35app.bundleKey.productDetailActivity", "")

            // An empty or absent JSON string skips decoding, leaving productModel null so the
            // screen gets only the SKU.
            if (productJson.isNotEmpty()) {
                ProductModel::class.java.let {
                    // Gson leaves the @Transient bar state null; the model's copy needs one.
                    productModel = Gson().fromJson(productJson, it).apply { productBarDataInput2 = ProductBarState.Default(-1) }
                }
            }

            isDeeplink = bundle.getBoolean("isDeeplink", false)
            productSku = bundle.getString("productSku", "")
        }

        setContent {
            ProductDetailScreen(
                productModel = productModel,
                sku = productSku,
                priceFormatter = priceFormatter,
                showCardClarifications = isArgentinaCurrentCountry.isValid(),
                viewModelFactory = viewModelFactory,
                analyticsLogger = analyticsLogger,
                isDeeplink = isDeeplink,
                onShowBottomSheet = { content ->
                    // The sheet hosts the given composable inside its own composable lambda
                    modalBottomSheet = ProductDetailBottomSheet.create { content() }
                    modalBottomSheet.show(supportFragmentManager, "")
                },
                onClosePressed = { modalBottomSheet.dismiss() },
                onCartIconClicked = { navigateToCart() },
                onSimilarProductsClicked = { model -> navigateToSimilarProducts(model) },
                onGoToLogin = { navigateToLogin() },
                onBackPressed = { finish() },
            )
        }
    }

}
