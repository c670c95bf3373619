/*
 * Combines three cart api objects into the remote CartApi by passing them to
 * CartModule.provideCartRemote. Its inputs are the types produced by GatewayFactory,
 * ValidatorFactory and CardServiceFactory. get() resolves the three providers in order and relies
 * on the static proxy for the null check.
 */
package app.di15;

import dagger.internal.Preconditions;

import app.cart.api.AddressApi;
import app.cart.api.CartApi;
import app.cart.api.CartDeliveryApi;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * The produced type is written fully qualified because the imported CartApi is the different
 * app.cart.api.CartApi taken as an input.
 */
public final class PaymentServiceFactory implements Factory<app.cart.remote.CartApi> {
  private final CartModule module;

  private final Provider<CartDeliveryApi> gatewayProvider;

  private final Provider<CartApi> validatorProvider;

  private final Provider<AddressApi> clientProvider;

  public PaymentServiceFactory(CartModule module, Provider<CartDeliveryApi> gatewayProvider,
      Provider<CartApi> validatorProvider, Provider<AddressApi> clientProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
    this.validatorProvider = validatorProvider;
    this.clientProvider = clientProvider;
  }

  public static PaymentServiceFactory create(CartModule module,
      Provider<CartDeliveryApi> gatewayProvider, Provider<CartApi> validatorProvider,
      Provider<AddressApi> clientProvider) {
    return new PaymentServiceFactory(module, gatewayProvider, validatorProvider, clientProvider);
  }

  public static app.cart.remote.CartApi proxyProvidePaymentService(CartModule instance,
      CartDeliveryApi gateway, CartApi validator, AddressApi client) {
    // A null from provideCartRemote raises a NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCartRemote(gateway, validator, client));
  }

  @Override
  public app.cart.remote.CartApi get() {
    return proxyProvidePaymentService(module, gatewayProvider.get(), validatorProvider.get(), clientProvider.get());
  }
}
