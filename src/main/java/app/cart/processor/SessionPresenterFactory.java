/*
 * Supplies CheckoutWebProcessor to Dagger from four providers: a Context, a cache-reset use case,
 * a delivery-windows use case and a local seller lookup use case. get resolves them, and
 * newInstance forwards them in that same order to the processor constructor.
 */
package app.cart.processor;

import android.content.Context;

import app.domain.ResetCachedInfoUseCase;
import app.cart.usecase.GetDeliveryWindowsUseCase;
import app.inject.session.GetSellerLocalUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionPresenterFactory implements Factory<CheckoutWebProcessor> {
  private final Provider<Context> contextProvider;

  private final Provider<ResetCachedInfoUseCase> userPreferencesProvider;

  /**
   * routerProvider holds the GetDeliveryWindowsUseCase and emailTemplateProvider holds the
   * GetSellerLocalUseCase, so edit these fields by type, not by name.
   */
  private final Provider<GetDeliveryWindowsUseCase> routerProvider;

  private final Provider<GetSellerLocalUseCase> emailTemplateProvider;

  public SessionPresenterFactory(Provider<Context> contextProvider,
      Provider<ResetCachedInfoUseCase> userPreferencesProvider,
      Provider<GetDeliveryWindowsUseCase> routerProvider,
      Provider<GetSellerLocalUseCase> emailTemplateProvider) {
    this.contextProvider = contextProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.routerProvider = routerProvider;
    this.emailTemplateProvider = emailTemplateProvider;
  }

  public static SessionPresenterFactory create(Provider<Context> contextProvider,
      Provider<ResetCachedInfoUseCase> userPreferencesProvider,
      Provider<GetDeliveryWindowsUseCase> routerProvider,
      Provider<GetSellerLocalUseCase> emailTemplateProvider) {
    return new SessionPresenterFactory(contextProvider, userPreferencesProvider, routerProvider, emailTemplateProvider);
  }

  /**
   * Can also be called directly with ready instances, which bypasses the providers entirely and
   * yields the same kind of processor as get.
   */
  public static CheckoutWebProcessor newInstance(Context context,
      ResetCachedInfoUseCase resetAllCachedInfoUseCase,
      GetDeliveryWindowsUseCase getDeliveryWindowsUseCase,
      GetSellerLocalUseCase getSellerLocalUseCase) {
    return new CheckoutWebProcessor(context, resetAllCachedInfoUseCase, getDeliveryWindowsUseCase, getSellerLocalUseCase);
  }

  @Override
  public CheckoutWebProcessor get() {
    // Returns a fresh processor per call, with nothing memoized in the factory.
    return newInstance(contextProvider.get(), userPreferencesProvider.get(), routerProvider.get(), emailTemplateProvider.get());
  }
}
