/*
 * Dagger factory that builds a PreferencesRepository from an AnalyticsPreferences. Each get call
 * asks the provider for an instance and constructs a new repository, with nothing cached here, so
 * whether the preferences object is shared depends on the provider.
 */
package app.di.factory;

import app.prefs2.AnalyticsPreferences;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderFactory implements Factory<PreferencesRepository> {
    private final Provider<AnalyticsPreferences> instanceProvider;

    public ProviderFactory(Provider<AnalyticsPreferences> instanceProvider) {
        this.instanceProvider = instanceProvider;
    }

    public static ProviderFactory create(Provider<AnalyticsPreferences> instanceProvider) {
        return new ProviderFactory(instanceProvider);
    }

    public static PreferencesRepository newInstance(AnalyticsPreferences instance) {
        return new PreferencesRepository(instance);
    }

    @Override
    public PreferencesRepository get() {
        return newInstance(instanceProvider.get());
    }

}
