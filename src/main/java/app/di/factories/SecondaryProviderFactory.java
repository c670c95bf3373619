/*
 * Builds a ProductListViewModel on demand: get() asks the stored provider for a
 * ProductListProcessor on every call and passes it to newInstance, which constructs a new view
 * model, so this class caches nothing. create() is a static route to the same constructor.
 */
package app.di.factories;

import app.categories.processor.ProductListProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecondaryProviderFactory implements Factory<ProductListViewModel> {
    private final Provider<ProductListProcessor> sourceProvider;

    public SecondaryProviderFactory(Provider<ProductListProcessor> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public ProductListViewModel get() {
        return newInstance(sourceProvider.get());
    }

    public static SecondaryProviderFactory create(Provider<ProductListProcessor> source) {
        return new SecondaryProviderFactory(source);
    }

    public static ProductListViewModel newInstance(ProductListProcessor source) {
        return new ProductListViewModel(source);
    }
}
