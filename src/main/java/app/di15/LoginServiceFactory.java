/*
 * Dagger factory that assembles a CartManager from the stored CartModule and twenty providers.
 * These are an analytics logger, a Context and eighteen use cases. The use cases cover reading,
 * updating and emptying the cart; seller, common-data and product-limit lookups; seller
 * verification; checkout cookies; cart errors; adding and removing deliveries; cart messages;
 * category splitting; loading, updating and force-saving the user; the store schedule; and session
 * refresh. get() resolves every provider and passes the values to provideCartManager, which calls
 * the module's provideCartRepository and rejects a null result. The constructor, create, get and
 * provideCartManager all use one fixed parameter order.
 */
package app.di15;

import android.content.Context;

import analytics.SpidAnalyticsLogger;
import app.cart.usecase.AddDeliveryV2UseCase;
import app.cart.usecase.CollectCartErrorsUseCase;
import app.cart.usecase.DeleteCartMessagesUseCase;
import app.cart.usecase.EmptyCartUseCase;
import app.cart.usecase.GetCartUseCase;
import app.cart.usecase.RefreshSessionUseCase;
import app.cart.usecase.RemoveDeliveryUseCase;
import app.cart.usecase.UpdateCartUseCase;
import app.cart.usecase.VerifySellerUseCase;
import app.cart4.CartManager;
import app.categories.GetCategoriesSplitUseCase;
import app.checkout.cookies2.GetCheckoutCookiesUseCase;
import app.di.repository3.StoreScheduleUseCase;
import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetProductLimitsUseCase;
import app.inject.session.GetSellerLocalUseCase;
import app.user.ForceSaveFullUserUseCase;
import app.user.GetFullUserFromCartUseCase;
import app.user.UpdateUserUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginServiceFactory implements Factory<CartManager> {
  /**
   * Receiver of provideCartRepository. Unlike every other field it is a plain instance, not a
   * provider, so get() never resolves it.
   */
  private final CartModule module;

  /**
   * The logger is the first argument after the module in provideCartRepository.
   */
  private final Provider<SpidAnalyticsLogger> analyticsLoggerProvider;

  /**
   * This provider and the next two (update and empty) feed arguments two to four of
   * provideCartRepository, in that order.
   */
  private final Provider<GetCartUseCase> getCartUseCaseProvider;

  private final Provider<UpdateCartUseCase> updateCartUseCaseProvider;

  private final Provider<EmptyCartUseCase> emptyCartUseCaseProvider;

  /**
   * The seller, common-data and product-limit providers feed arguments five to seven.
   */
  private final Provider<GetSellerLocalUseCase> sellerLocalUseCaseProvider;

  /**
   * GetCommonDataLocalUseCase is also one of the inputs CardFactory resolves; here it is argument
   * six.
   */
  private final Provider<GetCommonDataLocalUseCase> commonDataLocalUseCaseProvider;

  /**
   * GetProductLimitsUseCase is the type LimitFactory supplies through provideSessionSetup; here it
   * is argument seven.
   */
  private final Provider<GetProductLimitsUseCase> productLimitsUseCaseProvider;

  /**
   * Seller verification, checkout cookies and cart-error collection fill arguments eight to ten.
   */
  private final Provider<VerifySellerUseCase> verifySellerUseCaseProvider;

  private final Provider<GetCheckoutCookiesUseCase> checkoutCookiesUseCaseProvider;

  private final Provider<CollectCartErrorsUseCase> collectCartErrorsUseCaseProvider;

  /**
   * Adding a delivery, removing a delivery, deleting cart messages and splitting categories fill
   * arguments eleven to fourteen.
   */
  private final Provider<AddDeliveryV2UseCase> addDeliveryV2UseCaseProvider;

  private final Provider<RemoveDeliveryUseCase> removeDeliveryUseCaseProvider;

  private final Provider<DeleteCartMessagesUseCase> deleteCartMessagesUseCaseProvider;

  private final Provider<GetCategoriesSplitUseCase> categoriesSplitUseCaseProvider;

  /**
   * The three user providers fill arguments fifteen to seventeen. GetFullUserFromCartUseCase is
   * the type TransferFactory supplies.
   */
  private final Provider<GetFullUserFromCartUseCase> fullUserFromCartUseCaseProvider;

  private final Provider<UpdateUserUseCase> updateUserUseCaseProvider;

  private final Provider<ForceSaveFullUserUseCase> forceSaveFullUserUseCaseProvider;

  /**
   * Context is argument eighteen. The store schedule and session refresh providers follow it as
   * nineteen and twenty, so Context is not the last argument.
   */
  private final Provider<Context> contextProvider;

  private final Provider<StoreScheduleUseCase> storeScheduleUseCaseProvider;

  private final Provider<RefreshSessionUseCase> refreshSessionUseCaseProvider;

  public LoginServiceFactory(CartModule module,
      Provider<SpidAnalyticsLogger> analyticsLoggerProvider,
      Provider<GetCartUseCase> getCartUseCaseProvider,
      Provider<UpdateCartUseCase> updateCartUseCaseProvider,
      Provider<EmptyCartUseCase> emptyCartUseCaseProvider,
      Provider<GetSellerLocalUseCase> sellerLocalUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> commonDataLocalUseCaseProvider,
      Provider<GetProductLimitsUseCase> productLimitsUseCaseProvider,
      Provider<VerifySellerUseCase> verifySellerUseCaseProvider,
      Provider<GetCheckoutCookiesUseCase> checkoutCookiesUseCaseProvider,
      Provider<CollectCartErrorsUseCase> collectCartErrorsUseCaseProvider,
      Provider<AddDeliveryV2UseCase> addDeliveryV2UseCaseProvider,
      Provider<RemoveDeliveryUseCase> removeDeliveryUseCaseProvider,
      Provider<DeleteCartMessagesUseCase> deleteCartMessagesUseCaseProvider,
      Provider<GetCategoriesSplitUseCase> categoriesSplitUseCaseProvider,
      Provider<GetFullUserFromCartUseCase> fullUserFromCartUseCaseProvider,
      Provider<UpdateUserUseCase> updateUserUseCaseProvider,
      Provider<ForceSaveFullUserUseCase> forceSaveFullUserUseCaseProvider,
      Provider<Context> contextProvider,
      Provider<StoreScheduleUseCase> storeScheduleUseCaseProvider,
      Provider<RefreshSessionUseCase> refreshSessionUseCaseProvider) {
    // The constructor only stores references. No provider is resolved here, so building the
    // factory builds none of the cart's dependencies.
    this.module = module;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.getCartUseCaseProvider = getCartUseCaseProvider;
    this.updateCartUseCaseProvider = updateCartUseCaseProvider;
    this.emptyCartUseCaseProvider = emptyCartUseCaseProvider;
    this.sellerLocalUseCaseProvider = sellerLocalUseCaseProvider;
    this.commonDataLocalUseCaseProvider = commonDataLocalUseCaseProvider;
    this.productLimitsUseCaseProvider = productLimitsUseCaseProvider;
    this.verifySellerUseCaseProvider = verifySellerUseCaseProvider;
    this.checkoutCookiesUseCaseProvider = checkoutCookiesUseCaseProvider;
    this.collectCartErrorsUseCaseProvider = collectCartErrorsUseCaseProvider;
    this.addDeliveryV2UseCaseProvider = addDeliveryV2UseCaseProvider;
    this.removeDeliveryUseCaseProvider = removeDeliveryUseCaseProvider;
    this.deleteCartMessagesUseCaseProvider = deleteCartMessagesUseCaseProvider;
    this.categoriesSplitUseCaseProvider = categoriesSplitUseCaseProvider;
    this.fullUserFromCartUseCaseProvider = fullUserFromCartUseCaseProvider;
    this.updateUserUseCaseProvider = updateUserUseCaseProvider;
    this.forceSaveFullUserUseCaseProvider = forceSaveFullUserUseCaseProvider;
    this.contextProvider = contextProvider;
    this.storeScheduleUseCaseProvider = storeScheduleUseCaseProvider;
    this.refreshSessionUseCaseProvider = refreshSessionUseCaseProvider;
  }

  @Override
  public CartManager get() {
    // Java evaluates these arguments left to right, so providers are resolved in field order, and
    // an exception stops all later providers and the module call. For example, if
    // productLimitsUseCaseProvider throws, the thirteen providers after it are never called and no
    // CartManager is made. Each get() repeats every resolution and calls the module again.
    return provideCartManager(module, analyticsLoggerProvider.get(), getCartUseCaseProvider.get(), updateCartUseCaseProvider.get(), emptyCartUseCaseProvider.get(), sellerLocalUseCaseProvider.get(), commonDataLocalUseCaseProvider.get(), productLimitsUseCaseProvider.get(), verifySellerUseCaseProvider.get(), checkoutCookiesUseCaseProvider.get(), collectCartErrorsUseCaseProvider.get(), addDeliveryV2UseCaseProvider.get(), removeDeliveryUseCaseProvider.get(), deleteCartMessagesUseCaseProvider.get(), categoriesSplitUseCaseProvider.get(), fullUserFromCartUseCaseProvider.get(), updateUserUseCaseProvider.get(), forceSaveFullUserUseCaseProvider.get(), contextProvider.get(), storeScheduleUseCaseProvider.get(), refreshSessionUseCaseProvider.get());
  }

  public static LoginServiceFactory create(CartModule module,
      Provider<SpidAnalyticsLogger> analyticsLoggerProvider,
      Provider<GetCartUseCase> getCartUseCaseProvider,
      Provider<UpdateCartUseCase> updateCartUseCaseProvider,
      Provider<EmptyCartUseCase> emptyCartUseCaseProvider,
      Provider<GetSellerLocalUseCase> sellerLocalUseCaseProvider,
      Provider<GetCommonDataLocalUseCase> commonDataLocalUseCaseProvider,
      Provider<GetProductLimitsUseCase> productLimitsUseCaseProvider,
      Provider<VerifySellerUseCase> verifySellerUseCaseProvider,
      Provider<GetCheckoutCookiesUseCase> checkoutCookiesUseCaseProvider,
      Provider<CollectCartErrorsUseCase> collectCartErrorsUseCaseProvider,
      Provider<AddDeliveryV2UseCase> addDeliveryV2UseCaseProvider,
      Provider<RemoveDeliveryUseCase> removeDeliveryUseCaseProvider,
      Provider<DeleteCartMessagesUseCase> deleteCartMessagesUseCaseProvider,
      Provider<GetCategoriesSplitUseCase> categoriesSplitUseCaseProvider,
      Provider<GetFullUserFromCartUseCase> fullUserFromCartUseCaseProvider,
      Provider<UpdateUserUseCase> updateUserUseCaseProvider,
      Provider<ForceSaveFullUserUseCase> forceSaveFullUserUseCaseProvider,
      Provider<Context> contextProvider,
      Provider<StoreScheduleUseCase> storeScheduleUseCaseProvider,
      Provider<RefreshSessionUseCase> refreshSessionUseCaseProvider) {
    // Takes the same twenty arguments in the same order as the constructor. Each provider has a
    // distinct generic type, so swapping two arguments fails to compile.
    return new LoginServiceFactory(module, analyticsLoggerProvider, getCartUseCaseProvider, updateCartUseCaseProvider, emptyCartUseCaseProvider, sellerLocalUseCaseProvider, commonDataLocalUseCaseProvider, productLimitsUseCaseProvider, verifySellerUseCaseProvider, checkoutCookiesUseCaseProvider, collectCartErrorsUseCaseProvider, addDeliveryV2UseCaseProvider, removeDeliveryUseCaseProvider, deleteCartMessagesUseCaseProvider, categoriesSplitUseCaseProvider, fullUserFromCartUseCaseProvider, updateUserUseCaseProvider, forceSaveFullUserUseCaseProvider, contextProvider, storeScheduleUseCaseProvider, refreshSessionUseCaseProvider);
  }

  /**
   * Proxies {@link CartModule#provideCartRepository(SpidAnalyticsLogger, app.cart.usecase.GetCartUseCase, app.cart.usecase.UpdateCartUseCase, app.cart.usecase.EmptyCartUseCase, app.inject.session.GetSellerLocalUseCase, app.domain.GetCommonDataLocalUseCase, app.domain.GetProductLimitsUseCase, app.cart.usecase.VerifySellerUseCase, app.checkout.cookies2.GetCheckoutCookiesUseCase, app.cart.usecase.CollectCartErrorsUseCase, app.cart.usecase.AddDeliveryV2UseCase, app.cart.usecase.RemoveDeliveryUseCase, app.cart.usecase.DeleteCartMessagesUseCase, app.categories.GetCategoriesSplitUseCase, app.user.GetFullUserFromCartUseCase, app.user.UpdateUserUseCase, app.user.ForceSaveFullUserUseCase, Context, app.di.repository3.StoreScheduleUseCase, app.cart.usecase.RefreshSessionUseCase)}.
   */
  public static CartManager provideCartManager(CartModule instance,
      SpidAnalyticsLogger analyticsLogger, GetCartUseCase getCartUseCase,
      UpdateCartUseCase updateCartUseCase, EmptyCartUseCase emptyCartUseCase,
      GetSellerLocalUseCase sellerLocalUseCase,
      GetCommonDataLocalUseCase commonDataLocalUseCase,
      GetProductLimitsUseCase productLimitsUseCase,
      VerifySellerUseCase verifySellerUseCase,
      GetCheckoutCookiesUseCase checkoutCookiesUseCase,
      CollectCartErrorsUseCase collectCartErrorsUseCase,
      AddDeliveryV2UseCase addDeliveryV2UseCase,
      RemoveDeliveryUseCase removeDeliveryUseCase,
      DeleteCartMessagesUseCase deleteCartMessagesUseCase,
      GetCategoriesSplitUseCase categoriesSplitUseCase,
      GetFullUserFromCartUseCase fullUserFromCartUseCase,
      UpdateUserUseCase updateUserUseCase,
      ForceSaveFullUserUseCase forceSaveFullUserUseCase, Context context,
      StoreScheduleUseCase storeScheduleUseCase,
      RefreshSessionUseCase refreshSessionUseCase) {
    // Forwards all twenty values unchanged to provideCartRepository. checkNotNullFromProvides
    // throws NullPointerException if that returns null, so an injected CartManager is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideCartRepository(analyticsLogger, getCartUseCase, updateCartUseCase, emptyCartUseCase, sellerLocalUseCase, commonDataLocalUseCase, productLimitsUseCase, verifySellerUseCase, checkoutCookiesUseCase, collectCartErrorsUseCase, addDeliveryV2UseCase, removeDeliveryUseCase, deleteCartMessagesUseCase, categoriesSplitUseCase, fullUserFromCartUseCase, updateUserUseCase, forceSaveFullUserUseCase, context, storeScheduleUseCase, refreshSessionUseCase));
  }
}
