/*
 * Supplies four app services to the Dagger graph through static provider methods, each building a
 * new object on every request since none is scoped. Only the analytics logger needs an input, a
 * Context from the graph.
 */
package app.di4

import android.content.Context
import analytics.SpidAnalyticsLogger
import app.root.RootChecker
import app.root.RootDetector
import dagger.Module
import dagger.Provides
import javax.inject.Named
import loading.LoadingDialogFragment
import app.version.VersionValidator
import app.version.VersionValidatorImpl

@Module
internal abstract class AppServicesModule {

    @Module
    companion object AppServicesModuleCompanion {
        @Provides
        @JvmStatic
        fun provideAnalytics(): RootChecker = RootDetector()

        @Provides
        @JvmStatic
        @Named("VersionValidator")
        fun provideVersionValidator(): VersionValidator = VersionValidatorImpl()

        @Provides
        @JvmStatic
        fun provideDeviceInfo(context: Context): SpidAnalyticsLogger =
            SpidAnalyticsLogger(context)

        @Provides
        @JvmStatic
        fun provideTimer(): LoadingDialogFragment = LoadingDialogFragment()
    }
}
