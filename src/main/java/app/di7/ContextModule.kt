/*
 * Static providers in a companion module. The analytics logger needs a Context that this module
 * does not supply, and each injection builds a new instance because nothing here is scoped.
 */
package app.di7

import analytics.SpidAnalyticsLogger
import android.content.Context
import dagger.Module
import dagger.Provides
import loading.LoadingDialogFragment

@Module
abstract class ContextModule {

    @Module
    companion object {

        @JvmStatic
        @Provides
        fun provideResourceProvider(context: Context): SpidAnalyticsLogger =
            SpidAnalyticsLogger(context)

        @JvmStatic
        @Provides
        fun provideDispatcherProvider(): LoadingDialogFragment =
            LoadingDialogFragment()
    }
}
