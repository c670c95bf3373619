/*
 * Builds HomeViewModel objects for Dagger: create() stores the HomeProcessor provider, and each
 * get() reads it and calls newInstance(), returning a new view model every time.
 */
package home.viewmodel;

import app.di.providers2.HomeProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleDepFactory implements Factory<HomeViewModel> {
    private final Provider<HomeProcessor> dependencyProvider;

    public SingleDepFactory(Provider<HomeProcessor> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static SingleDepFactory create(Provider<HomeProcessor> dependencyProvider) {
        return new SingleDepFactory(dependencyProvider);
    }

    /**
     * Callers that already hold a HomeProcessor can use this directly, without the provider.
     */
    public static HomeViewModel newInstance(HomeProcessor homeProcessor) {
        return new HomeViewModel(homeProcessor);
    }

    @Override
    public HomeViewModel get() {
        return newInstance(dependencyProvider.get());
    }
}
