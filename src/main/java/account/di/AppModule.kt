/*
 * Provides an analytics logger built from the Context, and a loading dialog; both are unscoped, so
 * each injection point gets a new instance.
 */
package account.di

import android.content.Context

import dagger.Module
import dagger.Provides

import analytics.SpidAnalyticsLogger
import loading.LoadingDialogFragment

@Module
abstract class AppModule {

    @Module
    companion object {

        @Provides
        @JvmStatic
        fun provideLocalStorage(context: Context)
                : SpidAnalyticsLogger =
                SpidAnalyticsLogger(context)

        @Provides
        @JvmStatic
        fun provideDefaultConfig(): LoadingDialogFragment =
                LoadingDialogFragment()

    }

}
