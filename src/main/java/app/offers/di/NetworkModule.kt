/*
 * Wires the offers network layer. OffersRemoteDataSource is bound as OffersRemoteApi. A
 * Retrofit-based OffersService is then created from a base URL and SSL data, both looked up
 * through the Context.
 */
package app.offers.di

import android.content.Context
import app.config.SpidEnvironment
import app.config2.UrlResolver
import app.offers.remote.OffersRemoteApi
import app.offers2.OffersRemoteDataSource
import app.offers2.OffersService
import app.result4.AppResources
import app.result4.RetrofitServiceFactory
import app.ssl.SslDataLoader
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class NetworkModule {

    @Binds
    abstract fun bindRemoteClient(impl: OffersRemoteDataSource): OffersRemoteApi

    companion object {
        /**
         * This provider is unscoped, so each injection repeats the URL and SSL lookups and creates
         * a new service.
         */
        @Provides
        fun provideApiService(
            context: Context,
            urlsUseCase: UrlResolver,
            getSslUseCase: SslDataLoader
        ): OffersService {

            // The CMS host string from resources goes to adjustStagingUrl together with an
            // environment preference key. The base URL is the value that call returns, not cmsUrl
            // itself.
            val cmsUrl = context.resources.getString(AppResources.host_cms)
            val baseUrl = urlsUseCase.adjustStagingUrl(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag",
                cmsUrl
            )

            // The SSL data is read under its own preference key and passed unchanged to the
            // service factory.
            val sslData = getSslUseCase.loadSslData(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey"
            )

            // The environment check is the same whatever base URL was resolved.
            return RetrofitServiceFactory<OffersService>().createService(
                isUat = SpidEnvironment.isNonProd(),
                tClass = OffersService::class.java,
                context = context,
                baseUrl = baseUrl,
                sslData = sslData
            )
        }
    }
}
