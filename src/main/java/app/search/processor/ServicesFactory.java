/*
 * Creates SearchProcessor instances from eight injected dependencies. The constructor and the
 * static create() store eight providers; get() asks each one for a value and passes all of them to
 * newInstance, which hands them unchanged to the SearchProcessor constructor, so every get() call
 * builds a new processor. newInstance can also be called directly with ready values, skipping the
 * providers entirely.
 */
package app.search.processor;

import android.content.Context;

import app.domain.ResetCachedInfoUseCase;
import app.di13.SendVtexEventUseCase;
import app.factories.ProductAutocompleteUseCase;
import app.factories.ProductSearchHistoryUseCase;
import app.factories.ProductsByWordUseCase;
import app.factories.SaveSearchHistoryUseCase;
import app.inject.session.GetSellerLocalUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServicesFactory implements Factory<SearchProcessor> {
    /**
     * Field names do not follow the types they hold, so match each provider to a SearchProcessor
     * argument by position: entryProvider feeds the first, a ProductsByWordUseCase, and
     * contextProvider feeds the eighth, a Context.
     */
    private final Provider<ProductsByWordUseCase> entryProvider;

    private final Provider<ProductSearchHistoryUseCase> cacheProvider;

    private final Provider<SaveSearchHistoryUseCase> storeProvider;

    private final Provider<GetSellerLocalUseCase> networkProvider;

    private final Provider<ProductAutocompleteUseCase> configProvider;

    private final Provider<ResetCachedInfoUseCase> schedulerProvider;

    private final Provider<SendVtexEventUseCase> imageProvider;

    private final Provider<Context> contextProvider;

    /**
     * Only stores the providers without calling them, so no dependency is resolved until get()
     * runs; parameters arrive in the same order as the fields.
     */
    public ServicesFactory(Provider<ProductsByWordUseCase> entryProvider,
                           Provider<ProductSearchHistoryUseCase> cacheProvider,
                           Provider<SaveSearchHistoryUseCase> storeProvider,
                           Provider<GetSellerLocalUseCase> networkProvider,
                           Provider<ProductAutocompleteUseCase> configProvider,
                           Provider<ResetCachedInfoUseCase> schedulerProvider,
                           Provider<SendVtexEventUseCase> imageProvider,
                           Provider<Context> contextProvider) {
        this.entryProvider = entryProvider;
        this.cacheProvider = cacheProvider;
        this.storeProvider = storeProvider;
        this.networkProvider = networkProvider;
        this.configProvider = configProvider;
        this.schedulerProvider = schedulerProvider;
        this.imageProvider = imageProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public SearchProcessor get() {
        // Java evaluates arguments left to right, so the providers are queried in field order,
        // entryProvider first and contextProvider last; if one throws, the later ones are not
        // queried and no SearchProcessor is built.
        return newInstance(entryProvider.get(), cacheProvider.get(), storeProvider.get(),
                networkProvider.get(), configProvider.get(), schedulerProvider.get(),
                imageProvider.get(), contextProvider.get());
    }

    /**
     * Gives the same result as the constructor; all eight providers are forwarded positionally, so
     * this order must match the constructor's.
     */
    public static ServicesFactory create(Provider<ProductsByWordUseCase> entryProvider,
                                         Provider<ProductSearchHistoryUseCase> cacheProvider,
                                         Provider<SaveSearchHistoryUseCase> storeProvider,
                                         Provider<GetSellerLocalUseCase> networkProvider,
                                         Provider<ProductAutocompleteUseCase> configProvider,
                                         Provider<ResetCachedInfoUseCase> schedulerProvider,
                                         Provider<SendVtexEventUseCase> imageProvider,
                                         Provider<Context> contextProvider) {
        return new ServicesFactory(entryProvider, cacheProvider, storeProvider, networkProvider,
                configProvider, schedulerProvider, imageProvider, contextProvider);
    }

    public static SearchProcessor newInstance(ProductsByWordUseCase entry,
                                              ProductSearchHistoryUseCase cache,
                                              SaveSearchHistoryUseCase store,
                                              GetSellerLocalUseCase network,
                                              ProductAutocompleteUseCase config,
                                              ResetCachedInfoUseCase scheduler,
                                              SendVtexEventUseCase image,
                                              Context context) {
        // Since the eight parameter types all differ, a misordered argument here fails to compile
        // rather than silently swapping dependencies.
        return new SearchProcessor(entry, cache, store, network, config, scheduler, image, context);
    }
}
