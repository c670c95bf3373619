/*
 * Sets the view-model factory on a password-creation fragment, taking one value from the stored
 * provider each time injectMembers runs.
 */
package injection2;

import androidx.lifecycle.ViewModelProvider;

import com.norvilio.reg.spid35app.brazilmigration.ui.BrazilMigrPasswordCreationFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrazilMigrPasswordCreationFragmentInjector implements MembersInjector<BrazilMigrPasswordCreationFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public BrazilMigrPasswordCreationFragmentInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(BrazilMigrPasswordCreationFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Static so callers can assign a factory they already hold without building an injector; it
     * replaces any previous value.
     */
    public static void injectViewModelFactory(BrazilMigrPasswordCreationFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
