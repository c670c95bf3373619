/*
 * Dagger factory that wraps a provided CartApi in a new RemoteGateway.
 */
package app.di.wrapper;

import app.cart.remote.CartApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WrapperFactory implements Factory<RemoteGateway> {
  private final Provider<CartApi> cartApiProvider;

  public WrapperFactory(Provider<CartApi> cartApiProvider) {
    this.cartApiProvider = cartApiProvider;
  }

  public static WrapperFactory create(Provider<CartApi> cartApiProvider) {
    return new WrapperFactory(cartApiProvider);
  }

  public static RemoteGateway newInstance(CartApi cartApi) {
    return new RemoteGateway(cartApi);
  }

  @Override
  public RemoteGateway get() {
    // Each call fetches the CartApi and builds a fresh RemoteGateway.
    return newInstance(cartApiProvider.get());
  }
}
