/*
 * Supplies the home feature's network layer to Dagger. Each provider reads a host string from
 * resources and lets UrlResolver adjust it for staging under a preferences key. It then loads SSL
 * data through SslDataLoader under another key and passes both, with the non-production flag, to
 * RetrofitServiceFactory to create the service interface. HomeRemoteImpl is bound as
 * app.home6.HomeService, which RepositoryProvidersModule consumes.
 */
package di2

import android.content.Context
import app.config2.UrlResolver
import app.home5.CatalogWebService
import app.home5.HomeRemoteImpl
import app.home5.HomeWebService
import app.home6.HomeService
import app.config.SpidEnvironment
import app.result4.AppResources
import app.result4.RetrofitServiceFactory
import app.ssl.SslDataLoader
import dagger.Binds
import dagger.Provides
import dagger.Module

@Module
abstract class NetworkModule {
    companion object {
        /**
         * Unscoped, so every injection of CatalogWebService repeats the URL and SSL steps and
         * creates a new service.
         */
        @Provides
        fun provideCatalogService(
            context: Context,
            urlsUseCase: UrlResolver,
            getSslUseCase: SslDataLoader
        ): CatalogWebService {
            val urlCatalog = context.resources.getString(AppResources.host_catalog)
            val finalUrlCatalog = urlsUseCase.adjustStagingUrl(
                context, "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag", urlCatalog )
            val sslData = getSslUseCase.loadSslData(context, "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey")
            return RetrofitServiceFactory<CatalogWebService>().createService(SpidEnvironment.isNonProd(),
                CatalogWebService::class.java,
                context, finalUrlCatalog, sslData)
        }
        /**
         * Follows the same steps as provideCatalogService; only the host resource and the service
         * class differ.
         */
        @Provides
        fun provideHomeWebService(
            context: Context,
            urlsUseCase: UrlResolver,
            getSslUseCase: SslDataLoader
        ): HomeWebService {
            val urlCms = context.resources.getString(AppResources.host_cms)
            val finalUrlCms = urlsUseCase.adjustStagingUrl(
                context, "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag", urlCms )
            val sslData = getSslUseCase.loadSslData(context, "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey")
            return RetrofitServiceFactory<HomeWebService>().createService(SpidEnvironment.isNonProd(),
                HomeWebService::class.java,
                context, finalUrlCms, sslData)
        }
    }

    /**
     * Requests for HomeService resolve to HomeRemoteImpl, which Dagger must be able to construct
     * through its own injectable constructor.
     */
    @Binds
    abstract fun bindRemote(homeRemoteImp: HomeRemoteImpl): HomeService
}
