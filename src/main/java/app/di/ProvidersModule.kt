/*
 * Supplies an analytics logger built from the graph's Context and a new LoadingDialogFragment.
 */
package app.di

import analytics.SpidAnalyticsLogger
import android.content.Context
import dagger.Module
import dagger.Provides
import loading.LoadingDialogFragment

@Module
abstract class ProvidersModule {

    /**
     * Neither provider has a scope, so each injection site receives a fresh instance.
     */
    @Module
    companion object {
        @Provides
        @JvmStatic
        fun provideHelper(context: Context) = SpidAnalyticsLogger(context)

        @Provides
        @JvmStatic
        fun provideDataHelper() = LoadingDialogFragment()
    }
}
