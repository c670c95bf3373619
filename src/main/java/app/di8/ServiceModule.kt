/*
 * Provides an analytics logger built from the graph's Context and a loading dialog; neither is
 * scoped, so each injection gets a new instance, and @JvmStatic exposes both as static methods.
 */
package app.di8

import android.content.Context
import analytics.SpidAnalyticsLogger
import loading.LoadingDialogFragment
import dagger.Module
import dagger.Provides

@Module
abstract class ServiceModule {

    @Module
    companion object {
        @JvmStatic
        @Provides
        fun provideContextHelper(context: Context): SpidAnalyticsLogger {
            return SpidAnalyticsLogger(context)
        }

        @JvmStatic
        @Provides
        fun provideLogger(): LoadingDialogFragment {
            return LoadingDialogFragment()
        }
    }
}
