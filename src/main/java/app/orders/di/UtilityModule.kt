/*
 * Supplies an analytics logger built from the injected Context, a loading dialog fragment and a
 * price formatter, each constructed directly.
 */
package app.orders.di

import android.content.Context
import analytics.SpidAnalyticsLogger
import loading.LoadingDialogFragment
import app.validation.PriceFormatter
import dagger.Module
import dagger.Provides

@Module
abstract class UtilityModule {
    @Module
    companion object {
        @Provides
        @JvmStatic
        fun provideSpidAnalyticsLogger(context: Context): SpidAnalyticsLogger {
            return SpidAnalyticsLogger(context)
        }

        /**
         * The provider is unscoped, so each injection gets a new dialog fragment.
         */
        @Provides
        @JvmStatic
        fun provideLoadingDialogFragment(): LoadingDialogFragment {
           return LoadingDialogFragment()
        }

        @Provides
        @JvmStatic
        fun providePriceFormatter(): PriceFormatter {
            return PriceFormatter()
        }
    }
}
