/*
 * Builds PlpHomeViewModel objects for Dagger from one ProductListProcessor provider. get() reads
 * that provider on every call and passes the value to newInstance(), so each call returns a new
 * view model and none is held here.
 */
package home.viewmodel;

import app.di.providers2.ProductListProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecondSingleDepFactory implements Factory<PlpHomeViewModel> {
    private final Provider<ProductListProcessor> dependencyProvider;

    public SecondSingleDepFactory(Provider<ProductListProcessor> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static SecondSingleDepFactory create(Provider<ProductListProcessor> dependencyProvider) {
        return new SecondSingleDepFactory(dependencyProvider);
    }

    public static PlpHomeViewModel newInstance(ProductListProcessor productListProcessor) {
        return new PlpHomeViewModel(productListProcessor);
    }

    @Override
    public PlpHomeViewModel get() {
        return newInstance(dependencyProvider.get());
    }
}
