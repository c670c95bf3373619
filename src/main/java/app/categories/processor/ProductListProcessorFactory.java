/*
 * Builds ProductListProcessor objects for Dagger from six providers: pagination, reading and
 * saving the categories map, categories from a shortcut, resetting cached info, and an Android
 * Context. The constructor and the static create only store the providers, so no dependency is
 * resolved while the factory is being wired. Each get() pulls one value from every provider and
 * hands them to newInstance, which calls the ProductListProcessor constructor directly.
 * newInstance can also be called on its own when the six dependencies are already at hand.
 */
package app.categories.processor;

import android.content.Context;

import app.domain.ResetCachedInfoUseCase;

import categories.domain.GetCategoriesFromShortcutUseCase;
import categories.domain.GetCategoriesMapUseCase;
import categories.domain.GetProductsPaginationUseCase;
import categories.domain.SaveCategoriesMapUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implementing Dagger's Factory makes this a Provider<ProductListProcessor>, so any code injected
 * with that provider reaches get() below.
 */
public final class ProductListProcessorFactory implements Factory<ProductListProcessor> {
    private final Provider<GetProductsPaginationUseCase> getProductsPaginationUseCase;
    /**
     * Holds the GetCategoriesMapUseCase that becomes the processor's second constructor argument.
     */
    private final Provider<GetCategoriesMapUseCase> getProductsMapUseCase;
    private final Provider<SaveCategoriesMapUseCase> saveProductsMapUseCase;
    private final Provider<GetCategoriesFromShortcutUseCase> getCategoriesFromShortcutUseCase;
    private final Provider<ResetCachedInfoUseCase> resetAllCachedInfoUseCase;
    /**
     * The Context is held behind a Provider like the use cases, so it is looked up at each get()
     * instead of being captured when the factory is built.
     */
    private final Provider<Context> context;

    public ProductListProcessorFactory(final Provider<GetProductsPaginationUseCase> getProductsPaginationUseCase,
                                       final Provider<GetCategoriesMapUseCase> getProductsMapUseCase,
                                       final Provider<SaveCategoriesMapUseCase> saveProductsMapUseCase,
                                       final Provider<GetCategoriesFromShortcutUseCase> getCategoriesFromShortcutUseCase,
                                       final Provider<ResetCachedInfoUseCase> resetAllCachedInfoUseCase,
                                       final Provider<Context> context) {

        // The providers are stored without null checks; a null one only shows up as a
        // NullPointerException once get() dereferences it.
        this.getProductsPaginationUseCase = getProductsPaginationUseCase;
        this.getProductsMapUseCase = getProductsMapUseCase;
        this.saveProductsMapUseCase = saveProductsMapUseCase;
        this.getCategoriesFromShortcutUseCase = getCategoriesFromShortcutUseCase;
        this.resetAllCachedInfoUseCase = resetAllCachedInfoUseCase;
        this.context = context;
    }

    /**
     * Static entry point equal to calling the constructor; it caches nothing, so two calls give
     * two independent factories.
     */
    public static ProductListProcessorFactory create(final Provider<GetProductsPaginationUseCase> getProductsPaginationUseCase,
                                                     final Provider<GetCategoriesMapUseCase> getProductsMapUseCase,
                                                     final Provider<SaveCategoriesMapUseCase> saveProductsMapUseCase,
                                                     final Provider<GetCategoriesFromShortcutUseCase> getCategoriesFromShortcutUseCase,
                                                     final Provider<ResetCachedInfoUseCase> resetAllCachedInfoUseCase,
                                                     final Provider<Context> context) {

        return new ProductListProcessorFactory(getProductsPaginationUseCase,
                getProductsMapUseCase,
                saveProductsMapUseCase,
                getCategoriesFromShortcutUseCase,
                resetAllCachedInfoUseCase,
                context);
    }

    public static ProductListProcessor newInstance(final GetProductsPaginationUseCase getProductsPaginationUseCase,
                                                   final GetCategoriesMapUseCase getProductsMapUseCase,
                                                   final SaveCategoriesMapUseCase saveProductsMapUseCase,
                                                   final GetCategoriesFromShortcutUseCase getCategoriesFromShortcutUseCase,
                                                   final ResetCachedInfoUseCase resetAllCachedInfoUseCase,
                                                   final Context context) {

        // Always constructs a new ProductListProcessor; nothing here keeps or reuses an earlier
        // instance.
        return new ProductListProcessor(getProductsPaginationUseCase,
                getProductsMapUseCase,
                saveProductsMapUseCase,
                getCategoriesFromShortcutUseCase,
                resetAllCachedInfoUseCase,
                context);
    }

    @Override
    public ProductListProcessor get() {
        // Java evaluates these arguments left to right, so the providers are queried in the order
        // listed. If one throws, the later ones are never called and no processor is built.
        // Whether repeated calls return the same use case objects depends on how each provider was
        // bound, not on this factory.
        return newInstance(getProductsPaginationUseCase.get(),
                getProductsMapUseCase.get(),
                saveProductsMapUseCase.get(),
                getCategoriesFromShortcutUseCase.get(),
                resetAllCachedInfoUseCase.get(),
                context.get());
    }
}
