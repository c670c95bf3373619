package injection2;

import androidx.lifecycle.ViewModelProvider;

import com.norvilio.reg.spid35app.brazilmigration.ui.BrazilMigrCodeValidationFragment;

import dagger.MembersInjector;

import loading.LoadingDialogFragment;

import analytics.SpidAnalyticsLogger;

/**
 * Each static method writes exactly one field of the fragment. Each must run before the fragment
 * first reads that field.
 */
public final class BrazilMigrCodeValidationFragmentInjector implements MembersInjector<BrazilMigrCodeValidationFragment> {
    public static void injectAnalyticsLogger(BrazilMigrCodeValidationFragment instance, SpidAnalyticsLogger analyticsLogger) {
        instance.analyticsLogger = analyticsLogger;
    }

    public static void injectLoadingDialog(BrazilMigrCodeValidationFragment instance, LoadingDialogFragment loadingDialog) {
        instance.loadingDialog = loadingDialog;
    }

    public static void injectViewModelFactory(BrazilMigrCodeValidationFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
