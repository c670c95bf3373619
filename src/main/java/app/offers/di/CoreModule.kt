/*
 * Supplies Dagger with three objects built straight from constructors: an analytics logger made
 * from the Context, a loading dialog fragment and a price formatter.
 */
package app.offers.di

import analytics.SpidAnalyticsLogger
import android.content.Context
import app.validation.PriceFormatter
import dagger.Module
import dagger.Provides
import loading.LoadingDialogFragment

@Module
abstract class CoreModule {

    /**
     * None of these providers is scoped, so Dagger builds a new instance for each place that
     * injects one.
     */
    @Module
    companion object {

        @JvmStatic
        @Provides
        fun provideSettings(context: Context): SpidAnalyticsLogger =
            SpidAnalyticsLogger(context)

        @JvmStatic
        @Provides
        fun provideTracker(): LoadingDialogFragment = LoadingDialogFragment()

        @JvmStatic
        @Provides
        fun provideCrashReporter(): PriceFormatter =
            PriceFormatter()
    }

}
