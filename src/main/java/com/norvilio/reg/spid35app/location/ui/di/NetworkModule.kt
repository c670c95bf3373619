/*
 * Supplies the remote API layer. LocationApi is bound to RemoteImpl, and two services,
 * LocationCmsApi and WebServiceApi, are built by RetrofitServiceFactory from host string
 * resources. Both builders follow the same order: resolve the host through UrlResolver with the
 * stored environment-tag key, load SSL data under the shared SSL key, then pass both, with the
 * non-production flag, to the factory.
 */
package com.norvilio.reg.spid35app.location.ui.di

import android.content.Context
import factory.LocationCmsApi
import factory.RemoteImpl
import factory.WebServiceApi
import app.config.SpidEnvironment
import dagger.Binds
import dagger.Module
import dagger.Provides
import app.location.LocationApi
import app.result4.AppResources
import app.result4.RetrofitServiceFactory
import app.ssl.SslDataLoader
import app.config2.UrlResolver

/**
 * This module is responsible to create the API services.
 *
 */
@Module
abstract class NetworkModule {
    /**
     * LocationApi resolves to RemoteImpl. FactoryModule then wraps it in
     * RemoteDataSource.
     */
    @Binds
    abstract fun bindRemoteSource(
        remoteSource: RemoteImpl
    ): LocationApi

    companion object {
        @Provides
        fun provideApiService(
            context: Context,
            urlsUseCase: UrlResolver,
            getSslUseCase: SslDataLoader,
        ): LocationCmsApi {
            // The host resource is only the starting point: adjustStagingUrl receives the
            // preferences key for the environment tag and returns the URL that is actually used.
            val url = urlsUseCase.adjustStagingUrl(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag",
                context.resources.getString(AppResources.host_cms)
            )
            val sslRequest =
                getSslUseCase.loadSslData(context, "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey")

            return RetrofitServiceFactory<LocationCmsApi>().createService(
                SpidEnvironment.isNonProd(),
                LocationCmsApi::class.java,
                context,
                url,
                sslRequest
            )
        }

        @Provides
        fun provideAddressApiService(
            context: Context,
            urlsUseCase: UrlResolver,
            getSslUseCase: SslDataLoader
        ): WebServiceApi {
            // Same steps as the CMS service, but starting from host_addresses.
            val url = urlsUseCase.adjustStagingUrl(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag",
                context.resources.getString(AppResources.host_addresses)
            )
            val sslRequest =
                getSslUseCase.loadSslData(context, "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey")

            return RetrofitServiceFactory<WebServiceApi>().createService(
                SpidEnvironment.isNonProd(),
                WebServiceApi::class.java,
                context,
                url,
                sslRequest
            )
        }
    }
}
