/*
 * Builds one Retrofit-backed client object for each remote API interface in the Dagger graph, and
 * binds CommonRemoteImpl as the UserRemoteApi implementation. Every provider follows the same
 * path. It reads a host string from app resources and passes it, with the environment preference
 * key, to UrlResolver.adjustStagingUrl to get a base URL. It then loads SSL data under the SSL key
 * and hands both to a new RetrofitServiceFactory, along with SpidEnvironment.isNonProd(). The
 * providers carry no scope annotation, so Dagger runs the whole sequence again for each unscoped
 * request.
 */
package app.di15

import android.content.Context
import app.config.SpidEnvironment
import app.config2.UrlResolver
import app.result4.AppResources
import app.result4.RetrofitServiceFactory
import app.ssl.SslDataLoader
import app.user.data.UserRemoteApi
import com.norvilio.reg.spid35app.data.remote.AddressApi
import com.norvilio.reg.spid35app.data.remote.AddressDetailApi
import com.norvilio.reg.spid35app.data.remote.ChangeSellerApi
import com.norvilio.reg.spid35app.data.remote.CheckoutApi
import com.norvilio.reg.spid35app.data.remote.CmsApi
import com.norvilio.reg.spid35app.data.remote.CommonRemoteImpl
import com.norvilio.reg.spid35app.data.remote.CouponApi
import com.norvilio.reg.spid35app.data.remote.FrequentProductsApi
import com.norvilio.reg.spid35app.data.remote.NotificationDeviceApi
import com.norvilio.reg.spid35app.data.remote.OrdersApi
import com.norvilio.reg.spid35app.data.remote.PaymentApi
import com.norvilio.reg.spid35app.data.remote.PaymentApi2
import com.norvilio.reg.spid35app.data.remote.ProductsApi
import com.norvilio.reg.spid35app.data.remote.RecommendationApi
import com.norvilio.reg.spid35app.data.remote.SellerApi
import com.norvilio.reg.spid35app.data.remote.UserApi
import com.norvilio.reg.spid35app.data.remote.VtexEventApi
import dagger.Binds
import dagger.Module
import dagger.Provides

// Shared-preferences keys for the selected environment and the stored SSL data.
private const val USER_ENVIRONMENT = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag"
/**
 * All sixteen providers pass these same two keys, so renaming either string changes the URL or SSL
 * lookup of every service at once.
 */
private const val USER_SSL_KEY = "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey"

@Module
abstract class RemoteDataModule {

  /**
   * Any request for UserRemoteApi is satisfied with CommonRemoteImpl, which Dagger must itself be
   * able to construct; no extra provider for UserRemoteApi may be added here without a
   * duplicate-binding error.
   */
  @Binds
  abstract fun bindRepository(repository: CommonRemoteImpl): UserRemoteApi

  companion object {

    /**
     * Dagger keys each binding by its return type, not the method name; each provider is named
     * after the interface it returns. Two providers returning the same type here would clash.
     */
    @Provides
    fun provideFrequentProductsApi(
      context: Context,
      urlsUseCase: UrlResolver,
      getSslUseCase: SslDataLoader,
    ): FrequentProductsApi {
      // The host is resolved from string resources on each call, so it follows whatever resource
      // configuration the Context carries.
      val host = context.resources.getString(AppResources.host_frequent_products)

      // The environment key goes in with the host, and the returned string is used unchanged as
      // the Retrofit base URL.
      val url = urlsUseCase.adjustStagingUrl(context, USER_ENVIRONMENT, host)
      // SSL data is fetched on every provision rather than cached in this module, so a value
      // stored under the key later is picked up by the next client built.
      val sslData = getSslUseCase.loadSslData(context, USER_SSL_KEY)

      // The positional arguments follow the order that provideUserApi spells out by name: isUat,
      // tClass, context, baseUrl, sslData. The type argument and the class literal must name the
      // same interface.
      return RetrofitServiceFactory<FrequentProductsApi>().createService(
        SpidEnvironment.isNonProd(),
        FrequentProductsApi::class.java,
        context,
        url,
        sslData
      )
    }

    @Provides
    fun provideRecommendationApi(
      context: Context,
      urlsUseCase: UrlResolver,
      getSslUseCase: SslDataLoader,
    ): RecommendationApi {
      // Recommendation traffic goes to its own host resource, separate from the catalog host that
      // ProductsApi uses.
      val host = context.resources.getString(AppResources.host_personalize)

      val url = urlsUseCase.adjustStagingUrl(context, USER_ENVIRONMENT, host)
      val sslData = getSslUseCase.loadSslData(context, USER_SSL_KEY)

      return RetrofitServiceFactory<RecommendationApi>().createService(
        SpidEnvironment.isNonProd(),
        RecommendationApi::class.java,
        context,
        url,
        sslData
      )
    }

    @Provides
    fun provideUserApi(
      context: Context,
      urlsUseCase: UrlResolver,
      getSslUseCase: SslDataLoader,
    ): UserApi {
      val host = context.resources.getString(AppResources.host_user)

      val url = urlsUseCase.adjustStagingUrl(context, USER_ENVIRONMENT, host)
      val sslData = getSslUseCase.loadSslData(context, USER_SSL_KEY)
      // Only this provider passes named arguments; the flag passed as isUat is the result of
      // isNonProd(), evaluated at the moment the client is built.
      return RetrofitServiceFactory<UserApi>().createService(
        isUat = SpidEnvironment.isNonProd(),
        tClass = UserApi::class.java,
        context = context,
        baseUrl = url,
        sslData = sslData
      )
    }

    @Provides
    fun provideAddressDetailApi(
      context: Context,
      urlsUseCase: UrlResolver,
      getSslUseCase: SslDataLoader,
    ): AddressDetailApi {
      // AddressDetailApi reads host_addresses, while AddressApi below reads host_addresses_v2, so
      // the two address clients can point at different base URLs.
      val host = context.resources.getString(AppResources.host_addresses)

      val url = urlsUseCase.adjustStagingUrl(context, USER_ENVIRONMENT, host)
      val sslData = getSslUseCase.loadSslData(context, USER_SSL_KEY)
      return RetrofitServiceFactory<AddressDetailApi>().createService(
        SpidEnvironment.isNonProd(),
        AddressDetailApi::class.java,
        context,
        url,
        sslData
      )
    }

    @Provides
    fun provideAddressApi(
      context: Context,
      urlsUseCase: UrlResolver,
      getSslUseCase: SslDataLoader,
    ): AddressApi {
      // The _v2 host belongs to AddressApi alone; changing it does not affect AddressDetailApi.
      val host = context.resources.getString(AppResources.host_addresses_v2)

      val url = urlsUseCase.adjustStagingUrl(context, USER_ENVIRONMENT, host)
      val sslData = getSslUseCase.loadSslData(context, USER_SSL_KEY)
      return RetrofitServiceFactory<AddressApi>().createService(
        SpidEnvironment.isNonProd(),
        AddressApi::class.java,
        context,
        url,
        sslData
      )
    }

    @Provides
    fun provideChangeSellerApi(
      context: Context,
      urlsUseCase: UrlResolver,
      getSslUseCase: SslDataLoader,
    ): ChangeSellerApi {
      // Cart-related clients split across three hosts: ChangeSellerApi uses host_cart, CouponApi
      // host_cart_v2, and SellerApi and VtexEventApi share host_cart_v3.
      val host = context.resources.getString(AppResources.host_cart)

      val url = urlsUseCase.adjustStagingUrl(context, USER_ENVIRONMENT, host)
      val sslData = getSslUseCase.loadSslData(context, USER_SSL_KEY)
      return RetrofitServiceFactory<ChangeSellerApi>().createService(
        SpidEnvironment.isNonProd(),
        ChangeSellerApi::class.java,
        context,
        url,
        sslData
      )
    }

    @Provides
    fun provideCouponApi(
      context: Context,
      urlsUseCase: UrlResolver,
      getSslUseCase: SslDataLoader,
    ): CouponApi {
      val host = context.resources.getString(AppResources.host_cart_v2)

      val url = urlsUseCase.adjustStagingUrl(context, USER_ENVIRONMENT, host)
      val sslData = getSslUseCase.loadSslData(context, USER_SSL_KEY)
      // CouponApi is built with createGsonService, as are SellerApi and PaymentApi; the other
      // thirteen providers call createService. Moving an interface between the two factory methods
      // changes how its client is constructed.
      return RetrofitServiceFactory<CouponApi>().createGsonService(
        SpidEnvironment.isNonProd(),
        CouponApi::class.java,
        context,
        url,
        sslData
      )
    }

    @Provides
    fun provideSellerApi(
      context: Context,
      urlsUseCase: UrlResolver,
      getSslUseCase: SslDataLoader,
    ): SellerApi {
      // This host is read again by provideVtexEventApi, so editing the resource moves both
      // clients.
      val host = context.resources.getString(AppResources.host_cart_v3)

      val url = urlsUseCase.adjustStagingUrl(context, USER_ENVIRONMENT, host)
      val sslData = getSslUseCase.loadSslData(context, USER_SSL_KEY)

      return RetrofitServiceFactory<SellerApi>().createGsonService(
        SpidEnvironment.isNonProd(),
        SellerApi::class.java,
        context,
        url,
        sslData
      )
    }

    @Provides
    fun provideVtexEventApi(
      context: Context,
      urlsUseCase: UrlResolver,
      getSslUseCase: SslDataLoader,
    ): VtexEventApi {
      // This reuses host_cart_v3 from provideSellerApi, but builds with createService rather than
      // createGsonService, so the two interfaces share a base URL while using different factory
      // methods.
      val host = context.resources.getString(AppResources.host_cart_v3)

      val url = urlsUseCase.adjustStagingUrl(context, USER_ENVIRONMENT, host)
      val sslData = getSslUseCase.loadSslData(context, USER_SSL_KEY)
      // Apart from the factory method, this call matches provideSellerApi argument for argument.
      return RetrofitServiceFactory<VtexEventApi>().createService(
        SpidEnvironment.isNonProd(),
        VtexEventApi::class.java,
        context,
        url,
        sslData
      )
    }

    @Provides
    fun provideProductsApi(
      context: Context,
      urlsUseCase: UrlResolver,
      getSslUseCase: SslDataLoader,
    ): ProductsApi {
      // The catalog host is used only by ProductsApi in this module.
      val host = context.resources.getString(AppResources.host_catalog)

      val url = urlsUseCase.adjustStagingUrl(context, USER_ENVIRONMENT, host)
      val sslData = getSslUseCase.loadSslData(context, USER_SSL_KEY)
      return RetrofitServiceFactory<ProductsApi>().createService(
        SpidEnvironment.isNonProd(),
        ProductsApi::class.java,
        context,
        url,
        sslData
      )
    }

    @Provides
    fun provideCheckoutApi(
      context: Context,
      urlsUseCase: UrlResolver,
      getSslUseCase: SslDataLoader,
    ): CheckoutApi {
      // host_checkout is shared with providePaymentApi, so CheckoutApi and PaymentApi resolve to
      // the same base URL but are built by different factory methods.
      val host = context.resources.getString(AppResources.host_checkout)

      val url = urlsUseCase.adjustStagingUrl(context, USER_ENVIRONMENT, host)
      val sslData = getSslUseCase.loadSslData(context, USER_SSL_KEY)
      return RetrofitServiceFactory<CheckoutApi>().createService(
        SpidEnvironment.isNonProd(),
        CheckoutApi::class.java,
        context,
        url,
        sslData
      )
    }

    @Provides
    fun provideCmsApi(
      context: Context,
      urlsUseCase: UrlResolver,
      getSslUseCase: SslDataLoader,
    ): CmsApi {
      // CMS content has its own host resource and uses the plain createService path.
      val host = context.resources.getString(AppResources.host_cms)

      val url = urlsUseCase.adjustStagingUrl(context, USER_ENVIRONMENT, host)
      val sslData = getSslUseCase.loadSslData(context, USER_SSL_KEY)
      return RetrofitServiceFactory<CmsApi>().createService(
        SpidEnvironment.isNonProd(),
        CmsApi::class.java,
        context,
        url,
        sslData
      )
    }

    @Provides
    fun provideNotificationDeviceApi(
      context: Context,
      urlsUseCase: UrlResolver,
      getSslUseCase: SslDataLoader,
    ): NotificationDeviceApi {
      // NotificationDeviceApi uses host_notifications, which no other provider here reads.
      val host = context.resources.getString(AppResources.host_notifications)

      val url = urlsUseCase.adjustStagingUrl(context, USER_ENVIRONMENT, host)
      val sslData = getSslUseCase.loadSslData(context, USER_SSL_KEY)
      return RetrofitServiceFactory<NotificationDeviceApi>().createService(
        SpidEnvironment.isNonProd(),
        NotificationDeviceApi::class.java,
        context,
        url,
        sslData
      )
    }

    @Provides
    fun provideOrdersApi(
      context: Context,
      urlsUseCase: UrlResolver,
      getSslUseCase: SslDataLoader,
    ): OrdersApi {
      // OrdersApi has its own host; nothing else in this module depends on host_orders.
      val host = context.resources.getString(AppResources.host_orders)

      val url = urlsUseCase.adjustStagingUrl(context, USER_ENVIRONMENT, host)
      val sslData = getSslUseCase.loadSslData(context, USER_SSL_KEY)
      return RetrofitServiceFactory<OrdersApi>().createService(
        SpidEnvironment.isNonProd(),
        OrdersApi::class.java,
        context,
        url,
        sslData
      )
    }

    @Provides
    fun providePaymentApi(
      context: Context,
      urlsUseCase: UrlResolver,
      getSslUseCase: SslDataLoader,
    ): PaymentApi {
      // This is the second reader of host_checkout; unlike CheckoutApi, this client is built with
      // createGsonService.
      val host = context.resources.getString(AppResources.host_checkout)

      val url = urlsUseCase.adjustStagingUrl(context, USER_ENVIRONMENT, host)
      val sslData = getSslUseCase.loadSslData(context, USER_SSL_KEY)
      // createGsonService takes the same five arguments in the same order as createService.
      return RetrofitServiceFactory<PaymentApi>().createGsonService(
        SpidEnvironment.isNonProd(),
        PaymentApi::class.java,
        context,
        url,
        sslData
      )
    }

    @Provides
    fun providePaymentApi2(
      context: Context,
      urlsUseCase: UrlResolver,
      getSslUseCase: SslDataLoader,
    ): PaymentApi2 {
      // PaymentApi2 is the only provider that reads host_payment, and it uses createService, so
      // the two payment interfaces differ in both host and factory method.
      val host = context.resources.getString(AppResources.host_payment)

      val url = urlsUseCase.adjustStagingUrl(context, USER_ENVIRONMENT, host)
      val sslData = getSslUseCase.loadSslData(context, USER_SSL_KEY)
      // This is the last provider. A new API interface needs its own provider here, with a
      // distinct return type, a host resource, and a choice between createService and
      // createGsonService.
      return RetrofitServiceFactory<PaymentApi2>().createService(
        SpidEnvironment.isNonProd(),
        PaymentApi2::class.java,
        context,
        url,
        sslData
      )
    }
  }
}
