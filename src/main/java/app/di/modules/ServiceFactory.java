/*
 * Dagger factory that yields a ProductDetailRepository from
 * CartProvidersModule.provideCartUseCase, given a RemoteHolder pulled from its provider on each
 * get(). The module reference is fixed at construction. The static provideService lets callers
 * skip the provider entirely. A null module result throws NullPointerException. Single-instance
 * behaviour comes only from wrapping this factory, for example in DoubleCheck.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.productdetail2.ProductDetailRepository;
import remote.RemoteHolder;

public final class ServiceFactory implements Factory<ProductDetailRepository> {
    private final CartProvidersModule componentImpl;
    private final Provider<RemoteHolder> clientProvider;

    public ServiceFactory(CartProvidersModule cartProvidersModule, Provider<RemoteHolder> provider) {
        this.componentImpl = cartProvidersModule;
        this.clientProvider = provider;
    }

    public static ServiceFactory create(CartProvidersModule cartProvidersModule, Provider<RemoteHolder> provider) {
        return new ServiceFactory(cartProvidersModule, provider);
    }

    public static ProductDetailRepository provideService(CartProvidersModule cartProvidersModule, RemoteHolder remoteHolder) {
        return Preconditions.checkNotNullFromProvides(cartProvidersModule.provideCartUseCase(remoteHolder));
    }

    @Override // javax.inject.Provider
    public ProductDetailRepository get() {
        return provideService(this.componentImpl, this.clientProvider.get());
    }
}
