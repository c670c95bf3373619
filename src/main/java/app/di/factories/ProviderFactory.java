/*
 * Builds a CategoriesViewModel on demand: get() asks the stored provider for a CategoriesProcessor
 * and passes it to newInstance, so each call constructs a new view model. create() wires a factory
 * exactly as the constructor does.
 */
package app.di.factories;

import app.categories.processor.CategoriesProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderFactory implements Factory<CategoriesViewModel> {
    private final Provider<CategoriesProcessor> sourceProvider;

    public ProviderFactory(Provider<CategoriesProcessor> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public CategoriesViewModel get() {
        return newInstance(sourceProvider.get());
    }

    public static ProviderFactory create(Provider<CategoriesProcessor> source) {
        return new ProviderFactory(source);
    }

    public static CategoriesViewModel newInstance(CategoriesProcessor source) {
        return new CategoriesViewModel(source);
    }
}
