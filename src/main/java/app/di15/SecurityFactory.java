/*
 * Dagger factory for CartApi. get() resolves a RemoteGateway, and provideCartApi passes it to
 * CartModule.provideCartDataSource and null-checks the result.
 */
package app.di15;

import app.cart.api2.CartApi;
import app.di.wrapper.RemoteGateway;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecurityFactory implements Factory<CartApi> {
  private final CartModule module;

  private final Provider<RemoteGateway> remoteGatewayProvider;

  public SecurityFactory(CartModule module,
      Provider<RemoteGateway> remoteGatewayProvider) {
    this.module = module;
    this.remoteGatewayProvider = remoteGatewayProvider;
  }

  @Override
  public CartApi get() {
    // The gateway provider is called again on every get().
    return provideCartApi(module, remoteGatewayProvider.get());
  }

  public static SecurityFactory create(CartModule module,
      Provider<RemoteGateway> remoteGatewayProvider) {
    return new SecurityFactory(module, remoteGatewayProvider);
  }

  public static CartApi provideCartApi(CartModule instance, RemoteGateway remoteGateway) {
    // A null from provideCartDataSource becomes NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCartDataSource(remoteGateway));
  }
}
