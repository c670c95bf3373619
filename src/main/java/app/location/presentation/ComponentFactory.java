/*
 * Builds a ConfirmLocationProcessor from eight dependencies. The constructor and create only store
 * the providers. Each get() resolves every provider once, in parameter order, and passes the
 * results to newInstance, which calls the processor constructor with the same arguments. Wiring
 * code that already holds the values can call newInstance directly and skip the providers.
 */
package app.location.presentation;

import dagger.internal.Factory;
import android.content.Context;

import app.address.SaveAddressLocalUseCase;
import app.cart4.CartManager;
import app.domain.GetLocaleLocalUseCase;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.ResetCachedInfoUseCase;
import app.inject.session.GetSellerUseCase;
import app.user.GetUserLocalDataUseCase;

import javax.inject.Provider;

/**
 * Factory for {@link ConfirmLocationProcessor}.
 */
public final class ComponentFactory implements Factory<ConfirmLocationProcessor> {
  private final Provider<Context> contextProvider;

  /**
   * Named for a session key but typed GetCommonDataLocalUseCase; it becomes the processor's second
   * argument.
   */
  private final Provider<GetCommonDataLocalUseCase> getSessionKeyLocalUseCaseProvider;

  private final Provider<SaveAddressLocalUseCase> saveAddressLocalUseCaseProvider;

  private final Provider<GetUserLocalDataUseCase> userLocalUseCaseProvider;

  private final Provider<ResetCachedInfoUseCase> resetAllCachedInfoUseCaseProvider;

  private final Provider<GetSellerUseCase> getSellerUseCaseProvider;

  private final Provider<CartManager> cartProvider;

  private final Provider<GetLocaleLocalUseCase> getLocaleLocalUseCaseProvider;

  /**
   * Only stores references. No provider is called until get(), so this factory can be created
   * before its sources can produce values.
   */
  public ComponentFactory(Provider<Context> contextProvider,
      Provider<GetCommonDataLocalUseCase> getSessionKeyLocalUseCaseProvider,
      Provider<SaveAddressLocalUseCase> saveAddressLocalUseCaseProvider,
      Provider<GetUserLocalDataUseCase> userLocalUseCaseProvider,
      Provider<ResetCachedInfoUseCase> resetAllCachedInfoUseCaseProvider,
      Provider<GetSellerUseCase> getSellerUseCaseProvider, Provider<CartManager> cartProvider,
      Provider<GetLocaleLocalUseCase> getLocaleLocalUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.getSessionKeyLocalUseCaseProvider = getSessionKeyLocalUseCaseProvider;
    this.saveAddressLocalUseCaseProvider = saveAddressLocalUseCaseProvider;
    this.userLocalUseCaseProvider = userLocalUseCaseProvider;
    this.resetAllCachedInfoUseCaseProvider = resetAllCachedInfoUseCaseProvider;
    this.getSellerUseCaseProvider = getSellerUseCaseProvider;
    this.cartProvider = cartProvider;
    this.getLocaleLocalUseCaseProvider = getLocaleLocalUseCaseProvider;
  }

  @Override
  public ConfirmLocationProcessor get() {
    // Calls every provider on each request, so each new processor gets whatever instances the
    // providers return at that moment. Each argument has a distinct type, so the compiler rejects
    // any reordering that no longer matches newInstance.
    return newInstance(contextProvider.get(), getSessionKeyLocalUseCaseProvider.get(), saveAddressLocalUseCaseProvider.get(), userLocalUseCaseProvider.get(), resetAllCachedInfoUseCaseProvider.get(), getSellerUseCaseProvider.get(), cartProvider.get(), getLocaleLocalUseCaseProvider.get());
  }

  /**
   * Same effect as the constructor, offered as a static call for wiring code.
   */
  public static ComponentFactory create(Provider<Context> contextProvider,
      Provider<GetCommonDataLocalUseCase> getSessionKeyLocalUseCaseProvider,
      Provider<SaveAddressLocalUseCase> saveAddressLocalUseCaseProvider,
      Provider<GetUserLocalDataUseCase> userLocalUseCaseProvider,
      Provider<ResetCachedInfoUseCase> resetAllCachedInfoUseCaseProvider,
      Provider<GetSellerUseCase> getSellerUseCaseProvider, Provider<CartManager> cartProvider,
      Provider<GetLocaleLocalUseCase> getLocaleLocalUseCaseProvider) {
    return new ComponentFactory(contextProvider, getSessionKeyLocalUseCaseProvider, saveAddressLocalUseCaseProvider, userLocalUseCaseProvider, resetAllCachedInfoUseCaseProvider, getSellerUseCaseProvider, cartProvider, getLocaleLocalUseCaseProvider);
  }

  /**
   * Builds the processor directly without providers; the eight arguments go to
   * ConfirmLocationProcessor in the order listed.
   */
  public static ConfirmLocationProcessor newInstance(Context context,
      GetCommonDataLocalUseCase getSessionKeyLocalUseCase,
      SaveAddressLocalUseCase saveAddressLocalUseCase, GetUserLocalDataUseCase userLocalUseCase,
      ResetCachedInfoUseCase resetAllCachedInfoUseCase, GetSellerUseCase getSellerUseCase,
      CartManager cart, GetLocaleLocalUseCase getLocaleLocalUseCase) {
    return new ConfirmLocationProcessor(context, getSessionKeyLocalUseCase, saveAddressLocalUseCase, userLocalUseCase, resetAllCachedInfoUseCase, getSellerUseCase, cart, getLocaleLocalUseCase);
  }
}
