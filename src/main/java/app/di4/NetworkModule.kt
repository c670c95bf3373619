/*
 * Supplies the Retrofit API for order cancellation and binds DefaultCancelOrderRepository as the
 * CancelOrderRepository. The base URL starts from the host_login string resource and passes
 * through UrlResolver. SSL data is loaded separately, and RetrofitServiceFactory combines both
 * into the service.
 */
package app.di4

import android.content.Context
import app.cancelorder.data.CancelOrderRetrofitApi
import app.cancelorder.data.DefaultCancelOrderRepository
import app.config.SpidEnvironment
import app.config2.UrlResolver
import app.flags2.CancelOrderRepository
import app.result4.AppResources
import app.result4.RetrofitServiceFactory
import app.ssl.SslDataLoader
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class NetworkModule {

    @Binds
    abstract fun bindNetworkConfig(repository: DefaultCancelOrderRepository) : CancelOrderRepository

    companion object NetworkModuleCompanion{
        @Provides
        fun provideNetworkConfig(context: Context, urlsUseCase: UrlResolver, getSslUseCase: SslDataLoader) : CancelOrderRetrofitApi{
            val host = context.resources.getString(AppResources.host_login)
            // The long string is a preferences key handed to the resolver, not a URL, and the
            // resolver's result rather than the raw host becomes the base URL.
            val adjustedUrlsByEnvironment = urlsUseCase.adjustStagingUrl(
                context, "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag", host
            )

            // Loaded with a different preferences key from the environment lookup, and passed
            // unchanged into the service factory.
            val sslData = getSslUseCase.loadSslData(
                context, "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey"
            )

            // isNonProd() is read each time this provider runs, so its value at that moment is
            // what the factory receives.
            return RetrofitServiceFactory<CancelOrderRetrofitApi>().createService(
                SpidEnvironment.CHECKS.isNonProd(),
                CancelOrderRetrofitApi::class.java,
                context,
                adjustedUrlsByEnvironment,
                sslData
            )
        }
    }

}
