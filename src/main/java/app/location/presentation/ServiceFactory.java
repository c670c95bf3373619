/*
 * Builds a BeachDeliveryProcessor from a Context, a beach-delivery-spots use case, the local
 * address saver and the cart. The constructor and create only store the four providers. get()
 * resolves each one once, in that order, and passes the values to newInstance, which calls the
 * processor constructor.
 */
package app.location.presentation;

import dagger.internal.Factory;
import android.content.Context;

import app.address.SaveAddressLocalUseCase;
import app.cart4.CartManager;
import app.di.presenter.GetBeachDeliverySpotsUseCase;

import javax.inject.Provider;

/**
 * Factory for {@link BeachDeliveryProcessor}.
 */
public final class ServiceFactory implements Factory<BeachDeliveryProcessor> {
  private final Provider<Context> contextProvider;

  private final Provider<GetBeachDeliverySpotsUseCase> beachDeliverySpotsUseCaseProvider;

  private final Provider<SaveAddressLocalUseCase> saveAddressLocalUseCaseProvider;

  private final Provider<CartManager> cartProvider;

  public ServiceFactory(Provider<Context> contextProvider,
      Provider<GetBeachDeliverySpotsUseCase> beachDeliverySpotsUseCaseProvider,
      Provider<SaveAddressLocalUseCase> saveAddressLocalUseCaseProvider,
      Provider<CartManager> cartProvider) {
    this.contextProvider = contextProvider;
    this.beachDeliverySpotsUseCaseProvider = beachDeliverySpotsUseCaseProvider;
    this.saveAddressLocalUseCaseProvider = saveAddressLocalUseCaseProvider;
    this.cartProvider = cartProvider;
  }

  @Override
  public BeachDeliveryProcessor get() {
    // Each call creates a new processor from whatever the providers return at that moment; an
    // exception from any provider means no processor is built.
    return newInstance(contextProvider.get(), beachDeliverySpotsUseCaseProvider.get(), saveAddressLocalUseCaseProvider.get(), cartProvider.get());
  }

  public static ServiceFactory create(Provider<Context> contextProvider,
      Provider<GetBeachDeliverySpotsUseCase> beachDeliverySpotsUseCaseProvider,
      Provider<SaveAddressLocalUseCase> saveAddressLocalUseCaseProvider,
      Provider<CartManager> cartProvider) {
    return new ServiceFactory(contextProvider, beachDeliverySpotsUseCaseProvider, saveAddressLocalUseCaseProvider, cartProvider);
  }

  /**
   * Direct construction for callers that already hold the four values; the arguments are forwarded
   * unchanged and in order.
   */
  public static BeachDeliveryProcessor newInstance(Context context,
      GetBeachDeliverySpotsUseCase beachDeliverySpotsUseCase,
      SaveAddressLocalUseCase saveAddressLocalUseCase, CartManager cart) {
    return new BeachDeliveryProcessor(context, beachDeliverySpotsUseCase, saveAddressLocalUseCase, cart);
  }
}
