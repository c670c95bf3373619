/*
 * Supplies an analytics logger built from the injected Context and a new LoadingDialogFragment;
 * neither method is scoped, so each injection site gets its own new instance.
 */
package app.di9

import analytics.SpidAnalyticsLogger
import android.content.Context
import dagger.Module
import dagger.Provides
import loading.LoadingDialogFragment

@Module
abstract class AppModule {

    @Module
    companion object {
        @JvmStatic
        @Provides
        fun provideResourceProvider(context: Context): SpidAnalyticsLogger {
            return SpidAnalyticsLogger(context)
        }

        @JvmStatic
        @Provides
        fun provideClock(): LoadingDialogFragment {
            return LoadingDialogFragment()
        }
    }
}
