/*
 * Creates NavigationMenuProcessor objects for Dagger from one GetCommonDataLocalUseCase provider.
 * get() reads that provider on every call and hands the value to newInstance(), so each call
 * builds a new processor.
 */
package app.factory.simple;

import app.domain.GetCommonDataLocalUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThirdSingleDepFactory implements Factory<NavigationMenuProcessor> {
    private final Provider<GetCommonDataLocalUseCase> dependencyProvider;

    public ThirdSingleDepFactory(Provider<GetCommonDataLocalUseCase> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static ThirdSingleDepFactory create(Provider<GetCommonDataLocalUseCase> dependencyProvider) {
        return new ThirdSingleDepFactory(dependencyProvider);
    }

    public static NavigationMenuProcessor newInstance(GetCommonDataLocalUseCase commonDataUseCase) {
        return new NavigationMenuProcessor(commonDataUseCase);
    }

    @Override
    public NavigationMenuProcessor get() {
        // Whether the same use case instance comes back each time is decided by the provider, not
        // here.
        return newInstance(dependencyProvider.get());
    }
}
