/*
 * Provides helper objects through @JvmStatic companion functions, so Dagger calls them without a
 * module instance. Each provider is unscoped and returns a new object per request: a
 * VersionValidatorImpl, a SpidAnalyticsLogger bound to the given Context, and a
 * LoadingDialogFragment.
 */
package app.di11

import analytics.SpidAnalyticsLogger
import android.content.Context
import dagger.Module
import dagger.Provides
import loading.LoadingDialogFragment
import app.version.VersionValidator
import app.version.VersionValidatorImpl

@Module
abstract class UtilsModule {
    @Module
    companion object UtilsModuleCompanion {
        @JvmStatic
        @Provides
        fun provideTracker(): VersionValidator {
            return VersionValidatorImpl()
        }

        @JvmStatic
        @Provides
        fun provideStorage(context: Context): SpidAnalyticsLogger {
            return SpidAnalyticsLogger(context)
        }

        @JvmStatic
        @Provides
        fun provideJsonParser(): LoadingDialogFragment {
            return LoadingDialogFragment()
        }
    }
}
