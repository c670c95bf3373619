/*
 * Dagger factory that yields a RemoteHolder by handing a ProductDetailRepository to
 * CartProvidersModule.provideCartDataSource. The module instance is fixed at construction and
 * reused on every call, while the repository is read from its provider on each get(). A null
 * module result throws NullPointerException. Single-instance behaviour comes only from a wrapper
 * such as DoubleCheck around this factory.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import productdetail.data.ProductDetailRepository;
import remote.RemoteHolder;

public final class ClientFactory implements Factory<RemoteHolder> {
    private final CartProvidersModule componentImpl;
    private final Provider<ProductDetailRepository> helperProvider;

    public ClientFactory(CartProvidersModule cartProvidersModule, Provider<ProductDetailRepository> provider) {
        this.componentImpl = cartProvidersModule;
        this.helperProvider = provider;
    }

    public static ClientFactory create(CartProvidersModule cartProvidersModule, Provider<ProductDetailRepository> provider) {
        return new ClientFactory(cartProvidersModule, provider);
    }

    public static RemoteHolder provideClient(CartProvidersModule cartProvidersModule, ProductDetailRepository productDetailRepository) {
        return Preconditions.checkNotNullFromProvides(cartProvidersModule.provideCartDataSource(productDetailRepository));
    }

    @Override // javax.inject.Provider
    public RemoteHolder get() {
        return provideClient(this.componentImpl, this.helperProvider.get());
    }
}
