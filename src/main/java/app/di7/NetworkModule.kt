/*
 * Builds the service API client for the graph and binds DefaultConfig as EnvironmentRepository.
 * The provider reads the login host from string resources and lets UrlResolver adjust it for
 * staging using a stored key. It then loads SSL data under another key and passes all of it, with
 * the build's non-production flag, to RetrofitServiceFactory.
 */
package app.di7

import android.content.Context
import app.config.SpidEnvironment
import app.config2.UrlResolver
import app.defaults.DefaultConfig
import app.defaults.ServiceApi
import app.result4.AppResources
import app.result4.RetrofitServiceFactory
import app.ssl.SslDataLoader
import dagger.Binds
import dagger.Module
import dagger.Provides
import app.environment.EnvironmentRepository

@Module
abstract class NetworkModule {
    @Binds
    abstract fun bindEnvironmentRepository(defaultConfig: DefaultConfig): EnvironmentRepository

    companion object {

        /**
         * Unscoped, so each injection repeats the whole URL and SSL lookup and creates a new
         * service.
         */
        @Provides
        fun provideApiService(
            context: Context,
            urlsUseCase: UrlResolver,
            getSslUseCase: SslDataLoader,
        ): ServiceApi {
            val baseUrl = context.resources.getString(AppResources.host_login)
            val url = urlsUseCase.adjustStagingUrl(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag",
                baseUrl
            )
            val sslFiles =
                getSslUseCase.loadSslData(context, "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey")
            // isUat follows whether the build is a non-production one at the moment the service
            // is built.
            val service = RetrofitServiceFactory<ServiceApi>().createService(
                SpidEnvironment.isNonProd(),
                ServiceApi::class.java,
                context,
                url,
                sslFiles
            )
            return service as ServiceApi
        }
    }
}
