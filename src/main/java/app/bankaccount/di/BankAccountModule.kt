package app.bankaccount.di

import android.content.Context
import analytics.SpidAnalyticsLogger
import dagger.Module
import dagger.Provides
import loading.LoadingDialogFragment

/**
 * Module for bank account dependencies.
 */
@Module
internal abstract class BankAccountModule {

    @Module
    companion object {
        /**
         * Provides instance of [SpidAnalyticsLogger] to be used at [BankAccountActivity].
         *
         * @return A new instance of [SpidAnalyticsLogger]
         */
        @Provides
        @JvmStatic
        internal fun provideContextHelper(
            context: Context
        ): SpidAnalyticsLogger = SpidAnalyticsLogger(context)

        /**
         * Unscoped, so each injection builds a new dialog.
         */
        @Provides
        @JvmStatic
        internal fun provideDefaultHelper(
        ): LoadingDialogFragment = LoadingDialogFragment()
    }
}
