package app.checkout.di

import analytics.AnalyticsLogger
import android.content.Context
import app.dialog.LoadingDialogFragment
import dagger.Module
import dagger.Provides

@Module
abstract class CheckoutProvidesModule {

    @Module
    companion object {
        /**
         * Unscoped, so every injection site gets a new AnalyticsLogger, and likewise a new
         * LoadingDialogFragment.
         */
        @Provides
        @JvmStatic
        fun provideStorage(context: Context) = AnalyticsLogger(context)


        @Provides
        @JvmStatic
        fun provideAnalytics() = LoadingDialogFragment()
    }

}
