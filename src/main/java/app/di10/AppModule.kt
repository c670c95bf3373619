/*
 * Dagger module whose companion object builds a new LoadingDialogFragment, and a
 * SpidAnalyticsLogger from the component's Context, on every injection.
 */
package app.di10

import android.content.Context
import dagger.Module
import dagger.Provides
import loading.LoadingDialogFragment
import analytics.SpidAnalyticsLogger

@Module
abstract class AppModule {
    @Module
    companion object {
        @JvmStatic
        @Provides
        fun provideAnalytics(): LoadingDialogFragment {
            return LoadingDialogFragment()
        }

        @JvmStatic
        @Provides
        fun provideStorage(context: Context): SpidAnalyticsLogger {
            return SpidAnalyticsLogger(context)
        }
    }
}
