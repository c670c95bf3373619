/*
 * Builds the Retrofit-based services for the account graph and binds RemoteImpl as the
 * RemoteBankAccountService. Both providers follow the same steps. Each reads a host string
 * resource and passes it, with a preferences key, to UrlResolver.adjustStagingUrl. Each then loads
 * SSL data with another key through SslDataLoader and hands the adjusted URL and that data to a
 * new RetrofitServiceFactory. The two differ only in the host resource and the service interface,
 * so a change to the shared steps must be made in both.
 */
package account.di

import android.content.Context

import dagger.Binds
import dagger.Provides
import dagger.Module

import app.cart.api.CartDeliveryApi
import app.bankaccount.api.RemoteBankAccountService
import app.config.SpidEnvironment
import app.config2.UrlResolver
import app.result4.AppResources
import app.result4.RetrofitServiceFactory
import app.ssl.SslDataLoader
import account.remote.ReportWebService
import account.remote.RemoteImpl

@Module
abstract class NetworkModule {

    /**
     * Dagger must be able to construct RemoteImpl from this graph for this binding to resolve.
     */
    @Binds
    abstract fun bindRemoteDataSource(impl: RemoteImpl): RemoteBankAccountService

    companion object {

        @Provides
        fun provideLoginApi(
            context: Context,
            urlsUseCase: UrlResolver,
            getSslUseCase: SslDataLoader,
        ): CartDeliveryApi {

            val url = context.resources.getString(AppResources.host_login)

            // The adjusted value, not the raw resource string, becomes the service's base URL.
            val modifiedUrl = urlsUseCase.adjustStagingUrl(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag",
                url
            )

            val sslData = getSslUseCase.loadSslData(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey"
            )

            // Unscoped: every injection of CartDeliveryApi repeats these steps and builds a new
            // service, and isNonProd() is evaluated on each call.
            return RetrofitServiceFactory<CartDeliveryApi>().createService(
                SpidEnvironment.CHECKS.isNonProd(),
                CartDeliveryApi::class.java,
                context,
                modifiedUrl,
                sslData
            )
        }

        @Provides
        fun provideReportsApi(
            context: Context,
            urlsUseCase: UrlResolver,
            getSslUseCase: SslDataLoader,
        ): ReportWebService {

            val url = context.resources.getString(AppResources.host_app_reports)

            val modifiedUrl = urlsUseCase.adjustStagingUrl(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag",
                url
            )

            val sslData = getSslUseCase.loadSslData(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey"
            )

            return RetrofitServiceFactory<ReportWebService>().createService(
                SpidEnvironment.CHECKS.isNonProd(),
                ReportWebService::class.java,
                context,
                modifiedUrl,
                sslData
            )
        }
    }

}
