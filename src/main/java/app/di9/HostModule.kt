/*
 * Binds RemoteImpl as the ProductSearchRepository and builds the ProductsService Retrofit client
 * from a host string resource, a staging adjustment and SSL data, all read through the injected
 * Context.
 */
package app.di9

import android.content.Context
import app.adapter.ProductsService
import app.adapter.RemoteImpl
import app.config.SpidEnvironment
import app.config2.UrlResolver
import app.result4.AppResources
import app.result4.RetrofitServiceFactory
import app.search.repository2.ProductSearchRepository
import app.ssl.SslDataLoader
import com.norvilio.reg.spid35app.network.SslData
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class HostModule {

    @Binds
    abstract fun bindHostConfig(searchRemote: RemoteImpl): ProductSearchRepository

    companion object {
        @Provides
        fun provideHostConfig(
            context: Context,
            urlsUseCase: UrlResolver,
            getSslUseCase: SslDataLoader
        ): ProductsService {
            // The base host comes from a string resource. It is passed with the context and a
            // fixed key string to adjustStagingUrl, whose result is the address the service is
            // built against.
            val productCatalog = context.resources.getString(AppResources.host_catalog)

            val configIP =
                urlsUseCase.adjustStagingUrl(
                    context,
                    "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag",
                    productCatalog
                )
            // SSL data is loaded with a second fixed key string and goes to the factory together
            // with the address.
            val sslData: SslData =
                getSslUseCase.loadSslData(
                    context,
                    "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey"
                )
            // The non-production flag is forwarded to the factory, and the result is cast to the
            // provider's declared type. The provider is unscoped, so each injection builds a new
            // service.
            return RetrofitServiceFactory<ProductsService>().createService(SpidEnvironment.isNonProd(),
                ProductsService::class.java,
                context,
                configIP,
                sslData
            ) as ProductsService
        }

    }

}
