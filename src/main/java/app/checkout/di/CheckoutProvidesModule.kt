/*
 * Dagger module whose companion object provides an analytics logger built from a Context and a
 * LoadingDialogFragment. These providers are unscoped, so each injection gets a fresh instance.
 */
package app.checkout.di

import analytics.SpidAnalyticsLogger as AnalyticsLogger
import android.content.Context
import loading.LoadingDialogFragment
import dagger.Module
import dagger.Provides

@Module
abstract class CheckoutProvidesModule {

    @Module
    companion object {
        @Provides
        @JvmStatic
        fun provideStorage(context: Context) = AnalyticsLogger(context)


        @Provides
        @JvmStatic
        fun provideAnalytics() = LoadingDialogFragment()
    }

}
