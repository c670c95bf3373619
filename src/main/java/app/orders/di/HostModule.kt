/*
 * Builds the Retrofit-backed OrdersApi and binds OrdersRepository to RemoteImpl for the orders
 * graph. The host is read from app resources and passed, with a preference-key string, through
 * UrlResolver.adjustStagingUrl. SSL data is loaded under its own key, and both results go to
 * RetrofitServiceFactory.
 */
package app.orders.di

import android.content.Context
import app.config.SpidEnvironment
import app.config2.UrlResolver
import app.di.repository2.OrdersApi
import app.di.repository2.RemoteImpl
import app.orders2.OrdersRepository
import app.result4.AppResources
import app.result4.RetrofitServiceFactory
import app.ssl.SslDataLoader
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class HostModule {

    companion object {
        /**
         * This provider has no scope annotation, so Dagger builds a new OrdersApi for each
         * request.
         */
        @Provides
        fun provideOrdersApi(
            context: Context,
            urlsUseCase: UrlResolver,
            getSslUseCase: SslDataLoader
        ): OrdersApi {
            val host = context.resources.getString(AppResources.host_orders)
            // The service uses the host returned here, not the raw resource value.
            val hostWithTag = urlsUseCase.adjustStagingUrl(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag",
                host
            )
            val sslData = getSslUseCase.loadSslData(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey"
            )
            // Whether the service is built for a non-production (UAT) backend comes from
            // SpidEnvironment.CHECKS, not from the build type.
            return RetrofitServiceFactory<OrdersApi>().createService(
                SpidEnvironment.CHECKS.isNonProd(),
                OrdersApi::class.java, context, hostWithTag, sslData
            )
        }
    }


    /**
     * Requests for OrdersRepository get RemoteImpl.
     */
    @Binds
    abstract fun bindOrdersRepository(impl: RemoteImpl): OrdersRepository

}
