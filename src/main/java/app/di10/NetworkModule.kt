package app.di10

import android.content.Context
import app.config.SpidEnvironment
import dagger.Binds
import dagger.Module
import dagger.Provides
import app.injection.InjectableProvider
import app.injection.ServerConfig
import injection.Injectable
import app.ssl.SslDataLoader
import app.result4.AppResources
import app.result4.RetrofitServiceFactory
import app.config2.UrlResolver

@Module
abstract class NetworkModule {
    @Binds
    abstract fun bindEnvironmentConfig(envProvider: InjectableProvider): Injectable

    companion object {
        /**
         * Provides a [ServerConfig] instance configured with the base URL
         * resolved for the selected environment and the stored SSL data.
         *
         * @param context Application context used to resolve resources and preferences
         * @param urlsUseCase Use case resolving the base URL
         * @param getSslUseCase Use case for loading SSL data
         * @return Configured [ServerConfig] instance for network operations
         */
        @Provides
        fun provideServerConfig(
            context: Context,
            urlsUseCase: UrlResolver,
            getSslUseCase: SslDataLoader
        ): ServerConfig {
            // The resource host is only the starting value, and adjustStagingUrl returns the one
            // actually used.
            val currentStagingUrl = context.resources.getString(AppResources.host_login)

            // This must run before createService, which receives the adjusted URL rather than the
            // resource value.
            val adjustedStagingUrl = urlsUseCase.adjustStagingUrl(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag",
                currentStagingUrl
            )

            // SSL data is read under its own preference key and passed to the service factory
            // unchanged.
            val sslData = getSslUseCase.loadSslData(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey"
            )

            // This provider is unscoped, so each injection rebuilds the service and rereads
            // resources and preferences.
            return RetrofitServiceFactory<ServerConfig>().createService(
                SpidEnvironment.isNonProd(),
                ServerConfig::class.java,
                context,
                adjustedStagingUrl,
                sslData
            )
        }
    }
}
