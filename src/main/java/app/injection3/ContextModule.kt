/*
 * Dagger module that provides an SpidAnalyticsLogger built from the graph's Context and a
 * LoadingDialogFragment, as static providers on its companion object.
 */
package app.injection3

import android.content.Context

import dagger.Module
import dagger.Provides

import analytics.SpidAnalyticsLogger
import loading.LoadingDialogFragment

@Module
abstract class ContextModule {
    @Module
    companion object {
        @JvmStatic
        @Provides
        fun provideContextHelper(context: Context): SpidAnalyticsLogger {
            return SpidAnalyticsLogger(context)
        }

        @JvmStatic
        @Provides
        fun provideDefaultHelper(): LoadingDialogFragment {
            return LoadingDialogFragment()
        }
    }
}
