/*
 * Builds the cart layer of the Dagger graph. Three Retrofit services are created per injection,
 * each from a resource host adjusted by UrlResolver and given SSL data from SslDataLoader.
 * RemoteImpl combines them into the singleton cart remote source. CartImpl becomes the singleton
 * CartManager, built from its use cases plus the analytics logger and Context. CartRepository
 * wraps RemoteGateway as a separate singleton CartApi. Three unrelated CartApi types are imported
 * here under aliases, so the return types must be read with care.
 */
package app.di15

import analytics.SpidAnalyticsLogger
import app.cart.api.AddressApi
import app.cart.api.CartApi as AppCartApi
import app.cart.api.CartDeliveryApi
import app.cart.api.RemoteImpl
import app.cart.remote.CartApi as RemoteChangeStoreDataSource
import app.cart.api2.CartApi
import app.cart.usecase.AddDeliveryV2UseCase
import app.cart.usecase.CollectCartErrorsUseCase
import app.cart.usecase.DeleteCartMessagesUseCase
import app.cart.usecase.EmptyCartUseCase
import app.cart.usecase.GetCartUseCase
import app.cart.usecase.RefreshSessionUseCase
import app.cart.usecase.RemoveDeliveryUseCase
import app.cart.usecase.UpdateCartUseCase
import app.cart.usecase.VerifySellerUseCase
import app.cart4.CartImpl
import app.cart4.CartManager
import app.categories.GetCategoriesSplitUseCase
import app.checkout.cookies2.GetCheckoutCookiesUseCase
import app.config.SpidEnvironment
import app.config2.UrlResolver
import app.di.repository3.StoreScheduleUseCase
import app.di.wrapper.RemoteGateway
import app.domain.GetCommonDataLocalUseCase
import app.domain.GetProductLimitsUseCase
import app.inject.session.GetSellerLocalUseCase
import app.result4.AppResources
import app.result4.RetrofitServiceFactory
import app.ssl.SslDataLoader
import app.user.ForceSaveFullUserUseCase
import app.user.GetFullUserFromCartUseCase
import app.user.UpdateUserUseCase
import android.content.Context
import cart.data.CartRepository
import com.norvilio.reg.spid35app.network.SslData
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class CartModule {

    @Provides
    @Singleton
    fun provideCartRepository(
        analyticsLogger: SpidAnalyticsLogger,
        getCartUseCase: GetCartUseCase,
        updateCartUseCase: UpdateCartUseCase,
        emptyCartUseCase: EmptyCartUseCase,
        getSellerLocalUseCase: GetSellerLocalUseCase,
        getSessionKeyLocalUseCase: GetCommonDataLocalUseCase,
        getProductAvailableQuantityUseCase: GetProductLimitsUseCase,
        verifySellerUseCase: VerifySellerUseCase,
        getCheckoutCookiesUseCase: GetCheckoutCookiesUseCase,
        collectCartErrorsUseCase: CollectCartErrorsUseCase,
        addDeliveryV2UseCase: AddDeliveryV2UseCase,
        removeDeliveryUseCase: RemoveDeliveryUseCase,
        deleteCartMessagesUseCase: DeleteCartMessagesUseCase,
        getCategoriesSplitUseCase: GetCategoriesSplitUseCase,
        getFullUserFromCartUseCase: GetFullUserFromCartUseCase,
        updateUserUseCase: UpdateUserUseCase,
        forceSaveFullUserUseCase: ForceSaveFullUserUseCase,
        context: Context,
        getStoreScheduleUseCase: StoreScheduleUseCase,
        refreshSessionUseCase: RefreshSessionUseCase
    ): CartManager = CartImpl(
        analyticsLogger,
        getCartUseCase,
        updateCartUseCase,
        emptyCartUseCase,
        getSellerLocalUseCase,
        getSessionKeyLocalUseCase,
        getProductAvailableQuantityUseCase,
        verifySellerUseCase,
        getCheckoutCookiesUseCase,
        collectCartErrorsUseCase,
        addDeliveryV2UseCase,
        removeDeliveryUseCase,
        deleteCartMessagesUseCase,
        getCategoriesSplitUseCase,
        getFullUserFromCartUseCase,
        updateUserUseCase,
        forceSaveFullUserUseCase,
        context,
        getStoreScheduleUseCase,
        refreshSessionUseCase
    )

    /**
     * Returns the app.cart.api2 CartApi, which is a different type from the app.cart.remote
     * CartApi that provideCartRemote returns under its alias.
     */
    @Provides
    @Singleton
    fun provideCartDataSource(factory: RemoteGateway): CartApi =
        CartRepository(factory)

    /* Provides the cart remote data source built on the three cart web services */
    @Provides
    @Singleton
    fun provideCartRemote(
        webServiceRetrofit: CartDeliveryApi,
        webServiceRetrofitV2: AppCartApi,
        webServiceRetrofitV3: AddressApi
    ): RemoteChangeStoreDataSource {
        // The services go in as CartDeliveryApi, AppCartApi, then AddressApi. Their providers are
        // unscoped, but this runs only once because the result is a singleton, so each service is
        // built only once for this use.
        return RemoteImpl(webServiceRetrofit, webServiceRetrofitV2, webServiceRetrofitV3)
    }

    /**
     * Unscoped: each injection of CartDeliveryApi reads resources, resolves the URL, loads SSL
     * data and builds a new Retrofit service.
     */
    @Provides
    fun provideWebServiceRetrofit(
        context: Context,
        urlsUseCase: UrlResolver,
        getSslUseCase: SslDataLoader
    ): CartDeliveryApi {
        val host = context.resources.getString(AppResources.host_cart)
        // UrlResolver may rewrite the resource host according to the preference stored under the
        // environment-tag key. Whatever it returns becomes the base URL.
        val newHost = urlsUseCase.adjustStagingUrl(
            context = context,
            sharedPrefKey = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag",
            url = host
        )
        // The SSL data is handed to the factory unchanged.
        val sslData: SslData = getSslUseCase.loadSslData(
            context = context,
            sharedPrefKey = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey"
        )
        // isUat comes from SpidEnvironment.CHECKS, not from the environment-tag preference, so the
        // URL choice and this flag are decided separately.
        return RetrofitServiceFactory<CartDeliveryApi>().createService(
            tClass = CartDeliveryApi::class.java,
            baseUrl = newHost,
            context = context,
            isUat = SpidEnvironment.CHECKS.isNonProd(),
            sslData = sslData
        )
    }

    /**
     * Same recipe as the CartDeliveryApi provider, differing only in the host_cart_v2 resource and
     * the service class. Changes to URL or SSL handling have to be repeated in all three
     * providers.
     */
    @Provides
    fun provideWebServiceRetrofitV2(
        context: Context,
        urlsUseCase: UrlResolver,
        getSslUseCase: SslDataLoader
    ): AppCartApi {
        val host = context.resources.getString(AppResources.host_cart_v2)
        val newHost = urlsUseCase.adjustStagingUrl(
            context = context,
            sharedPrefKey = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag",
            url = host
        )
        // Both preference keys are shared by all three providers, so one stored value affects
        // every cart service.
        val sslData: SslData =
            getSslUseCase.loadSslData(
                context = context,
                sharedPrefKey = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey"
            )
        return RetrofitServiceFactory<AppCartApi>().createService(
            tClass = AppCartApi::class.java,
            baseUrl = newHost,
            context = context,
            isUat = SpidEnvironment.CHECKS.isNonProd(),
            sslData = sslData
        )
    }

    /**
     * Third copy of the recipe, using host_cart_v3 and AddressApi.
     */
    @Provides
    fun provideWebServiceRetrofitV3(
        context: Context,
        urlsUseCase: UrlResolver,
        getSslUseCase: SslDataLoader
    ): AddressApi {
        val host = context.resources.getString(AppResources.host_cart_v3)
        val newHost = urlsUseCase.adjustStagingUrl(
            context = context,
            sharedPrefKey = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag",
            url = host
        )
        val sslData: SslData = getSslUseCase.loadSslData(
            context = context,
            sharedPrefKey = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey"
        )
        return RetrofitServiceFactory<AddressApi>().createService(
            tClass = AddressApi::class.java,
            baseUrl = newHost,
            context = context,
            isUat = SpidEnvironment.CHECKS.isNonProd(),
            sslData = sslData
        )
    }

    /**
     * Singleton, so CartImpl and every other consumer in this component share one
     * SpidAnalyticsLogger.
     */
    @Provides
    @Singleton
    fun providesAnalyticsAgent(context: Context): SpidAnalyticsLogger =
        SpidAnalyticsLogger(context)
}
