/*
 * Supplies the product detail remote binding and builds two Retrofit service clients, one for
 * CmsApi and one for ProductWebService. Each provider reads a host string from app resources and
 * passes it through UrlResolver.adjustStagingUrl with an environment preference key. It then loads
 * SSL data under an SSL preference key and hands the adjusted URL and certificates to
 * RetrofitServiceFactory, together with the SpidEnvironment.isNonProd() flag. Both providers take
 * the same steps in the same order: resolve the URL, load the certificates, then create the
 * service.
 */
package app.di.modules

import android.content.Context
import dagger.Binds
import dagger.Module
import dagger.Provides
import app.config.SpidEnvironment
import app.result4.AppResources
import app.result4.RetrofitServiceFactory
import productdetail.data.ProductDetailRepository as ProductDetailRemote
import com.norvilio.reg.spid35app.data.remote.CmsApi
import app.productdetail.remote.ProductRemoteImpl
import app.productdetail.remote.ProductWebService
import app.ssl.SslDataLoader
import app.config2.UrlResolver

@Module
abstract class ApiServiceModule {

    /**
     * Any injection of ProductDetailRemote receives the ProductRemoteImpl that Dagger constructs.
     */
    @Binds
    abstract fun bindApiService(remote: ProductRemoteImpl): ProductDetailRemote

    companion object Providers {

        @Provides
        fun provideCmsApi(
            context: Context,
            urlsUseCase: UrlResolver,
            getSslUseCase: SslDataLoader
        ): CmsApi {

            val host = context.resources.getString(AppResources.host_cms)

            val url = urlsUseCase.adjustStagingUrl(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag",
                host
            )

            val certificates = getSslUseCase.loadSslData(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey"
            )
            // The factory result is cast with as, so a result that is not a CmsApi throws
            // ClassCastException at injection time.
            return RetrofitServiceFactory<CmsApi>().createService(SpidEnvironment.isNonProd(),
                CmsApi::class.java,
                context,
                url,
                certificates
            ) as CmsApi
        }

        @Provides
        fun provideCatalogApi(
            context: Context,
            urlsUseCase: UrlResolver,
            getSslUseCase: SslDataLoader
        ): ProductWebService {

            val host = context.resources.getString(AppResources.host_catalog)

            val url = urlsUseCase.adjustStagingUrl(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag",
                host
            )

            // Uses the same environment and SSL preference keys as provideCmsApi, so both clients
            // are built from the same stored settings.
            val certificates = getSslUseCase.loadSslData(
                context,
                "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey"
            )

            // Same unchecked cast as in the CMS provider: a result of any other type throws when
            // the catalog service is injected.
            return RetrofitServiceFactory<ProductWebService>().createService(SpidEnvironment.isNonProd(),
                ProductWebService::class.java,
                context,
                url,
                certificates
            ) as ProductWebService
        }
    }
}
