/*
 * Dagger module whose companion object provides a SpidAnalyticsLogger built from the graph's
 * Context, and a new LoadingDialogFragment on each request.
 */
package app.di12

import analytics.SpidAnalyticsLogger
import android.content.Context
import loading.LoadingDialogFragment
import dagger.Module
import dagger.Provides

@Module
abstract class StorageModule {

    @Module
    companion object StorageFactory {

        @Provides
        @JvmStatic
        fun provideStorage(context: Context): SpidAnalyticsLogger {
            return SpidAnalyticsLogger(context)
        }

        @Provides
        @JvmStatic
        fun provideDeviceInfo(): LoadingDialogFragment {
            return LoadingDialogFragment()
        }

    }

}
