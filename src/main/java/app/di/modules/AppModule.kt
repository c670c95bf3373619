/*
 * Provides app-wide objects by constructing them directly: an analytics logger built from the
 * Context, a loading dialog fragment and a price formatter.
 */
package app.di.modules

import analytics.SpidAnalyticsLogger
import android.content.Context
import dagger.Module
import dagger.Provides
import loading.LoadingDialogFragment
import app.validation.PriceFormatter

@Module
abstract class AppModule {

    @Module
    companion object Providers {

        @JvmStatic
        @Provides
        fun provideAppPreferences(
            context: Context
        ): SpidAnalyticsLogger {
            return SpidAnalyticsLogger(context)
        }

        /**
         * The provider is unscoped, so each injection creates a new LoadingDialogFragment
         * instance.
         */
        @JvmStatic
        @Provides
        fun provideSessionStore(): LoadingDialogFragment {
            return LoadingDialogFragment()
        }

        @Provides
        fun provideAnalyticsTracker(): PriceFormatter {
            return PriceFormatter()
        }
    }
}
