/*
 * Dagger bindings for an analytics logger, a named version validator and a loading dialog. No
 * provider carries a scope, so each request gets a fresh object.
 */
package app.di.messaging

import android.content.Context
import analytics.SpidAnalyticsLogger
import loading.LoadingDialogFragment
import app.version.VersionValidator
import app.version.VersionValidatorImpl
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
 abstract class ServiceModule {

    @Module
    companion object ServiceModuleInstances{
        @Provides
        @JvmStatic
        fun provideContextService(context: Context) : SpidAnalyticsLogger{
            return SpidAnalyticsLogger(context)
        }


        @Provides
        @JvmStatic
        @Named("VersionValidator")
        fun provideVersionValidator(): VersionValidator {
            return VersionValidatorImpl()
        }


        @Provides
        @JvmStatic
        fun provideDefaultService(): LoadingDialogFragment {
            return LoadingDialogFragment()
        }
    }

}
