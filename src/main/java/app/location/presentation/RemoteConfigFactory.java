/*
 * Builds a LocationsProcessor from eleven dependencies. These are the context, the session-key
 * store, address list, delete, get and save use cases, a cache reset, full-user and seller
 * lookups, a PrimaryFlagReader and the cart. The constructor and create store the providers
 * without calling them. Each get() resolves all eleven once and passes them by position to
 * newInstance, which forwards them to the processor constructor. Wiring code that already holds
 * the instances can call newInstance directly.
 */
package app.location.presentation;

import dagger.internal.Factory;
import android.content.Context;

import app.address.GetAddressLocalUseCase;
import app.address.SaveAddressLocalUseCase;
import app.cart4.CartManager;
import app.di.presenter.DeleteAddressUseCase;
import app.di.presenter.GetAllAddressesUseCase;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.ResetCachedInfoUseCase;
import app.inject.session.GetSellerUseCase;
import app.user.GetFullUserUseCase;

import com.norvilio.reg.spid35app.domain.remoteconfig.PrimaryFlagReader;

import javax.inject.Provider;

/**
 * Factory for {@link LocationsProcessor}.
 */
public final class RemoteConfigFactory implements Factory<LocationsProcessor> {
  private final Provider<Context> contextProvider;

  /**
   * Typed GetCommonDataLocalUseCase despite the session-key name; it fills the processor's second
   * argument.
   */
  private final Provider<GetCommonDataLocalUseCase> getSessionKeyLocalUseCaseProvider;

  private final Provider<GetAllAddressesUseCase> getAllAddressesUseCaseProvider;

  private final Provider<DeleteAddressUseCase> deleteAddressUseCaseProvider;

  /**
   * The local get and save address providers are separate slots, so the processor receives its
   * read and write use cases independently.
   */
  private final Provider<GetAddressLocalUseCase> getAddressLocalUseCaseProvider;

  private final Provider<SaveAddressLocalUseCase> saveAddressLocalUseCaseProvider;

  private final Provider<ResetCachedInfoUseCase> resetAllCachedInfoUseCaseProvider;

  private final Provider<GetFullUserUseCase> getFullUserUseCaseProvider;

  private final Provider<GetSellerUseCase> getSellerUseCaseProvider;

  /**
   * Named for a beach-delivery flag but typed PrimaryFlagReader; it fills the tenth processor
   * argument.
   */
  private final Provider<PrimaryFlagReader> fetchBeachDeliveryFlagUseCaseProvider;

  private final Provider<CartManager> cartProvider;

  /**
   * Only stores the eleven references; no provider runs until get().
   */
  public RemoteConfigFactory(Provider<Context> contextProvider,
      Provider<GetCommonDataLocalUseCase> getSessionKeyLocalUseCaseProvider,
      Provider<GetAllAddressesUseCase> getAllAddressesUseCaseProvider,
      Provider<DeleteAddressUseCase> deleteAddressUseCaseProvider,
      Provider<GetAddressLocalUseCase> getAddressLocalUseCaseProvider,
      Provider<SaveAddressLocalUseCase> saveAddressLocalUseCaseProvider,
      Provider<ResetCachedInfoUseCase> resetAllCachedInfoUseCaseProvider,
      Provider<GetFullUserUseCase> getFullUserUseCaseProvider,
      Provider<GetSellerUseCase> getSellerUseCaseProvider,
      Provider<PrimaryFlagReader> fetchBeachDeliveryFlagUseCaseProvider,
      Provider<CartManager> cartProvider) {
    this.contextProvider = contextProvider;
    this.getSessionKeyLocalUseCaseProvider = getSessionKeyLocalUseCaseProvider;
    this.getAllAddressesUseCaseProvider = getAllAddressesUseCaseProvider;
    this.deleteAddressUseCaseProvider = deleteAddressUseCaseProvider;
    this.getAddressLocalUseCaseProvider = getAddressLocalUseCaseProvider;
    this.saveAddressLocalUseCaseProvider = saveAddressLocalUseCaseProvider;
    this.resetAllCachedInfoUseCaseProvider = resetAllCachedInfoUseCaseProvider;
    this.getFullUserUseCaseProvider = getFullUserUseCaseProvider;
    this.getSellerUseCaseProvider = getSellerUseCaseProvider;
    this.fetchBeachDeliveryFlagUseCaseProvider = fetchBeachDeliveryFlagUseCaseProvider;
    this.cartProvider = cartProvider;
  }

  @Override
  public LocationsProcessor get() {
    // Java evaluates the arguments left to right, so providers are resolved in declaration order.
    // If one get() throws, the earlier ones have already run and no processor is built. Each
    // successful call yields a new processor.
    return newInstance(contextProvider.get(), getSessionKeyLocalUseCaseProvider.get(), getAllAddressesUseCaseProvider.get(), deleteAddressUseCaseProvider.get(), getAddressLocalUseCaseProvider.get(), saveAddressLocalUseCaseProvider.get(), resetAllCachedInfoUseCaseProvider.get(), getFullUserUseCaseProvider.get(), getSellerUseCaseProvider.get(), fetchBeachDeliveryFlagUseCaseProvider.get(), cartProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static RemoteConfigFactory create(Provider<Context> contextProvider,
      Provider<GetCommonDataLocalUseCase> getSessionKeyLocalUseCaseProvider,
      Provider<GetAllAddressesUseCase> getAllAddressesUseCaseProvider,
      Provider<DeleteAddressUseCase> deleteAddressUseCaseProvider,
      Provider<GetAddressLocalUseCase> getAddressLocalUseCaseProvider,
      Provider<SaveAddressLocalUseCase> saveAddressLocalUseCaseProvider,
      Provider<ResetCachedInfoUseCase> resetAllCachedInfoUseCaseProvider,
      Provider<GetFullUserUseCase> getFullUserUseCaseProvider,
      Provider<GetSellerUseCase> getSellerUseCaseProvider,
      Provider<PrimaryFlagReader> fetchBeachDeliveryFlagUseCaseProvider,
      Provider<CartManager> cartProvider) {
    return new RemoteConfigFactory(contextProvider, getSessionKeyLocalUseCaseProvider, getAllAddressesUseCaseProvider, deleteAddressUseCaseProvider, getAddressLocalUseCaseProvider, saveAddressLocalUseCaseProvider, resetAllCachedInfoUseCaseProvider, getFullUserUseCaseProvider, getSellerUseCaseProvider, fetchBeachDeliveryFlagUseCaseProvider, cartProvider);
  }

  /**
   * The argument types are all distinct, so passing values in a wrong position fails to compile
   * rather than building a miswired processor.
   */
  public static LocationsProcessor newInstance(Context context,
      GetCommonDataLocalUseCase getSessionKeyLocalUseCase,
      GetAllAddressesUseCase getAllAddressesUseCase,
      DeleteAddressUseCase deleteAddressUseCase, GetAddressLocalUseCase getAddressLocalUseCase,
      SaveAddressLocalUseCase saveAddressLocalUseCase,
      ResetCachedInfoUseCase resetAllCachedInfoUseCase, GetFullUserUseCase getFullUserUseCase,
      GetSellerUseCase getSellerUseCase, PrimaryFlagReader fetchBeachDeliveryFlagUseCase,
      CartManager cart) {
    return new LocationsProcessor(context, getSessionKeyLocalUseCase, getAllAddressesUseCase, deleteAddressUseCase, getAddressLocalUseCase, saveAddressLocalUseCase, resetAllCachedInfoUseCase, getFullUserUseCase, getSellerUseCase, fetchBeachDeliveryFlagUseCase, cart);
  }
}
