/*
 * Creates CategoriesProcessor objects from providers of GetCategoriesUseCase,
 * GetCategoriesMapUseCase, GetSubcategoriesUseCase, GetSellerLocalUseCase, ResetCachedInfoUseCase
 * and a Context. Building the factory, through the constructor or create, only keeps the
 * providers. get() resolves each provider and forwards the results to newInstance, which invokes
 * the CategoriesProcessor constructor, so every get() yields a separate processor.
 */
package app.categories.processor;

import android.content.Context;

import app.domain.ResetCachedInfoUseCase;

import categories.domain.GetCategoriesMapUseCase;
import categories.domain.GetCategoriesUseCase;
import categories.domain.GetSubcategoriesUseCase;

import app.inject.session.GetSellerLocalUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The product type is CategoriesProcessor, so code that asks Dagger for that type reaches this
 * factory's get().
 */
public final class ReaderFactory implements Factory<CategoriesProcessor> {
    /**
     * Supplies the GetCategoriesUseCase, passed first to the processor.
     */
    private final Provider<GetCategoriesUseCase> cacheProvider;
    /**
     * Supplies the GetCategoriesMapUseCase, passed second.
     */
    private final Provider<GetCategoriesMapUseCase> settingsProvider;
    /**
     * Supplies the GetSubcategoriesUseCase, passed third.
     */
    private final Provider<GetSubcategoriesUseCase> repositoryProvider;
    /**
     * Supplies the GetSellerLocalUseCase, passed fourth.
     */
    private final Provider<GetSellerLocalUseCase> networkProvider;
    /**
     * Supplies the ResetCachedInfoUseCase, passed fifth.
     */
    private final Provider<ResetCachedInfoUseCase> schedulerProvider;
    private final Provider<Context> contextProvider;

    public ReaderFactory(final Provider<GetCategoriesUseCase> cacheProvider,
                         final Provider<GetCategoriesMapUseCase> settingsProvider,
                         final Provider<GetSubcategoriesUseCase> repositoryProvider,
                         final Provider<GetSellerLocalUseCase> networkProvider,
                         final Provider<ResetCachedInfoUseCase> schedulerProvider,
                         final Provider<Context> contextProvider) {

        // Nothing is validated here; each provider is dereferenced only later, in get().
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.networkProvider = networkProvider;
        this.schedulerProvider = schedulerProvider;
        this.contextProvider = contextProvider;
    }

    public static ReaderFactory create(final Provider<GetCategoriesUseCase> cacheProvider,
                                       final Provider<GetCategoriesMapUseCase> settingsProvider,
                                       final Provider<GetSubcategoriesUseCase> repositoryProvider,
                                       final Provider<GetSellerLocalUseCase> networkProvider,
                                       final Provider<ResetCachedInfoUseCase> schedulerProvider,
                                       final Provider<Context> contextProvider) {

        return new ReaderFactory(cacheProvider,
                settingsProvider,
                repositoryProvider,
                networkProvider,
                schedulerProvider,
                contextProvider);
    }

    /**
     * Lets code that already holds the six dependencies build a processor without wrapping them in
     * providers.
     */
    public static CategoriesProcessor newInstance(final GetCategoriesUseCase getCategoriesUseCase,
                                                  final GetCategoriesMapUseCase getProductsMapUseCase,
                                                  final GetSubcategoriesUseCase getSubcategoriesUseCase,
                                                  final GetSellerLocalUseCase getSellerLocalUseCase,
                                                  final ResetCachedInfoUseCase resetAllCachedInfoUseCase,
                                                  final Context context) {

        return new CategoriesProcessor(getCategoriesUseCase,
                getProductsMapUseCase,
                getSubcategoriesUseCase,
                getSellerLocalUseCase,
                resetAllCachedInfoUseCase,
                context);
    }

    @Override
    public CategoriesProcessor get() {
        // The arguments resolve left to right in field order; an exception from any provider ends
        // the call before the processor is constructed.
        return newInstance(cacheProvider.get(),
                settingsProvider.get(),
                repositoryProvider.get(),
                networkProvider.get(),
                schedulerProvider.get(),
                contextProvider.get());
    }
}
