/*
 * Supplies the network layer for the categories graph: RemoteImpl is bound as
 * app.categories.api.CategoriesApi, and two Retrofit services are built, one on the CMS host and
 * one on the catalog host. Both providers follow the same steps: read the host from resources, let
 * UrlResolver adjust it using the environment tag preference key, load SslData under the SSL
 * preference key, and pass everything to RetrofitServiceFactory with the non-production flag.
 */
package app.di8

import android.content.Context
import app.category.remote.CategoriesApi
import app.category.remote.RemoteImpl
import app.category.remote.WebServiceApi
import app.config.SpidEnvironment
import app.config2.UrlResolver
import app.result4.AppResources
import app.result4.RetrofitServiceFactory
import app.ssl.SslDataLoader
import com.norvilio.reg.spid35app.network.SslData
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class NetworkModule {

    /**
     * The bound type is the fully qualified app.categories.api.CategoriesApi, which is a different
     * type from the imported app.category.remote.CategoriesApi that provideCategoriesApi returns.
     */
    @Binds
    abstract fun bindDataSource(remoteImpl: RemoteImpl): app.categories.api.CategoriesApi

    companion object {

        @Provides
        fun provideCategoriesApi(
            context: Context,
            urlsUseCase: UrlResolver,
            getSslUseCase: SslDataLoader
        ): app.category.remote.CategoriesApi {

            val baseUrl: String = context.resources.getString(AppResources.host_cms)
            val adaptedBaseUrl: String = urlsUseCase.adjustStagingUrl(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag",
                baseUrl
            )
            val sslData: SslData = getSslUseCase.loadSslData(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey"
            )
            // No scope annotation, so every injection point gets a newly created service.
            return RetrofitServiceFactory<CategoriesApi>().createService(SpidEnvironment.isNonProd(),
                CategoriesApi::class.java,
                context,
                adaptedBaseUrl,
                sslData
            )
        }

        @Provides
        fun provideWebServiceApi(
            context: Context,
            urlsUseCase: UrlResolver,
            getSslUseCase: SslDataLoader
        ): WebServiceApi {

            val baseUrl: String = context.resources.getString(AppResources.host_catalog)
            val adaptedBaseUrl: String = urlsUseCase.adjustStagingUrl(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag",
                baseUrl
            )
            val sslData: SslData = getSslUseCase.loadSslData(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey"
            )
            return RetrofitServiceFactory<WebServiceApi>().createService(SpidEnvironment.isNonProd(),
                WebServiceApi::class.java,
                context,
                adaptedBaseUrl,
                sslData
            )
        }
    }
}
