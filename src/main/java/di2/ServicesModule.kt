/*
 * Provides four unscoped helpers, so each injection point receives a fresh object, including a new
 * LoadingDialogFragment. Dagger matches providers by return type, and the method names play no
 * part in resolution.
 */
package di2

import android.content.Context
import analytics.SpidAnalyticsLogger
import loading.LoadingDialogFragment
import app.validation.PriceFormatter
import app.version.VersionValidator
import app.version.VersionValidatorImpl
import dagger.Module
import dagger.Provides

@Module
abstract class ServicesModule {
    @Module
    companion object {

        @JvmStatic
        @Provides
        fun provideStorage(context: Context): SpidAnalyticsLogger {
            // The logger is built from the Context that the component graph supplies.
            return SpidAnalyticsLogger(context)
        }


        @JvmStatic
        @Provides
        fun provideAnalytics(): VersionValidator {
            return VersionValidatorImpl()
        }


        @JvmStatic
        @Provides
        fun provideSession(): PriceFormatter {
            return PriceFormatter()
        }


        @JvmStatic
        @Provides
        fun provideLogger(): LoadingDialogFragment {
            return LoadingDialogFragment()
        }
    }



}
