/*
 * Fills three fields of an already-created code-validation fragment from Dagger providers: the
 * analytics logger, the loading dialog and the view-model factory. injectMembers takes one value
 * from each provider and hands it to a static setter, and the setters can also be called directly
 * with values obtained elsewhere. The setters assign the fields directly from another package, so
 * those fields must stay public.
 */
package injection2;

import androidx.lifecycle.ViewModelProvider;

import com.norvilio.reg.spid35app.brazilmigration.ui.BrazilMigrCodeValidationFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import loading.LoadingDialogFragment;

import analytics.SpidAnalyticsLogger;

public final class BrazilMigrCodeValidationFragmentInjector implements MembersInjector<BrazilMigrCodeValidationFragment> {
    private final Provider<SpidAnalyticsLogger> analyticsLoggerProvider;

    private final Provider<LoadingDialogFragment> loadingDialogProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Only stores the providers, so nothing is created or looked up until injectMembers runs.
     */
    public BrazilMigrCodeValidationFragmentInjector(Provider<SpidAnalyticsLogger> analyticsLoggerProvider,
            Provider<LoadingDialogFragment> loadingDialogProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.analyticsLoggerProvider = analyticsLoggerProvider;
        this.loadingDialogProvider = loadingDialogProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(BrazilMigrCodeValidationFragment instance) {
        // Each provider is asked once per injection, in the order logger, dialog, factory, and
        // each setter overwrites whatever the field held before.
        injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
        injectLoadingDialog(instance, loadingDialogProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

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
