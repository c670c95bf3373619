/*
 * Supplies the network side of the login graph. RemoteDataSourceImpl is handed out wherever
 * FullLoginService is requested, and provideApiService builds the FullLoginApi Retrofit service.
 */
package app.di11

import android.content.Context
import app.config.SpidEnvironment
import app.result4.RetrofitServiceFactory
import app.di2.FullLoginApi
import app.di2.RemoteDataSourceImpl
import app.ssl.SslDataLoader
import app.config2.UrlResolver
import dagger.Binds
import dagger.Module
import dagger.Provides
import login2.FullLoginService

@Module
abstract class NetworkModule {

    @Binds
    abstract fun bindNetworkDataSource(remoteDataSourceImpl: RemoteDataSourceImpl): FullLoginService

    companion object NetworkModuleCompanion {
        @Provides
        fun provideApiService(
            context: Context,
            urlsUseCase: UrlResolver,
            getSslUseCase: SslDataLoader
        ): FullLoginApi {
            // The base URL comes from UrlResolver, which is given the context, a preferences key
            // and the host string resource. The pinning data comes from SslDataLoader in the same
            // way. provideApiService has no scope, so a new service is built each time one is
            // requested.
            val urlMatrix = urlsUseCase.adjustStagingUrl(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag",
                context.resources.getString(com.norvilio.reg.spid35app.network.R.string.host)
            )

            val pinner = getSslUseCase.loadSslData(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey"
            )

            return RetrofitServiceFactory<FullLoginApi>().createService(SpidEnvironment.isNonProd(), FullLoginApi::class.java,
                context, urlMatrix, pinner)
        }
    }

}
