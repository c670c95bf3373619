/*
 * Dagger module that binds DefaultHelpProvider as HelpProvider and builds the UrlConfig Retrofit
 * service. provideUrlConfig reads the login host from resources and lets UrlResolver adjust it
 * using an environment preference key. It then loads SSL data under a second key and hands the URL
 * and SSL data to RetrofitServiceFactory together with the non-production flag.
 */
package app.di12

import android.content.Context
import app.config2.UrlResolver
import app.help.di.DefaultHelpProvider
import app.help.di.UrlConfig
import app.help.domain.HelpProvider
import app.result4.R
import app.result4.RetrofitServiceFactory
import app.config.SpidEnvironment
import app.ssl.SslDataLoader
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class UrlConfigModule {

    @Binds
    abstract fun bindConfigSource(provider: DefaultHelpProvider): HelpProvider

    companion object UrlConfigFactory {

        @Provides
        fun provideUrlConfig(
            context: Context,
            urlsUseCase: UrlResolver,
            getSslUseCase: SslDataLoader
        ): UrlConfig {
            val uString: String = context.resources.getString(R.string.host_login)
            // The service is built against this adjusted url, not the raw resource string.
            val url = urlsUseCase.adjustStagingUrl(context, "com.norvilio.reg.spid35app.data.cache.sharedPreferences.environmentTag", uString)
            val sslData = getSslUseCase.loadSslData(context, "com.norvilio.reg.spid35app.data.cache.sharedPreferences.sslKey")
            // SpidEnvironment.isNonProd() is evaluated each time this provider runs and is passed
            // as the first argument to createService.
            return RetrofitServiceFactory<UrlConfig>()
                .createService(
                    SpidEnvironment.isNonProd(),
                    UrlConfig::class.java, context, url, sslData
                )
        }

    }

}
