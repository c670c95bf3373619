/*
 * Builds the CartProcessor for Dagger from eighteen use cases plus a Context. The use cases cover
 * availability, flag updates, delivery windows, cache reset, cookie refresh and saving, seller
 * fetch and local save, two country checks, prime and upselling info, collection lookup, product
 * suggestions, remote and local full user, cart message deletion and an event sender. Each
 * dependency lives in its own provider field. get resolves them all, and newInstance passes them
 * positionally to the constructor with the Context last.
 */
package app.cart.processor;

import android.content.Context;

import app.di.providers.GetAvailabilityUseCase;
import app.di.providers.GetPrimeUseCase;
import app.di.providers.GetUpsellingInfoUseCase;
import app.di.providers.UpdateFlagUseCase;
import app.di13.SendVtexEventUseCase;
import app.domain.ChileCountryCheckUseCase;
import app.domain.CollectionOrCategoryUseCase;
import app.domain.GetProductsThoughtForYouUseCase;
import app.domain.IsCountryMismatchUseCase;
import app.domain.ResetCachedInfoUseCase;
import app.cart.usecase.DeleteCartMessagesUseCase;
import app.cart.usecase.GetDeliveryWindowsUseCase;
import app.checkout.cookies.RefreshCookiesUseCase;
import app.checkout.cookies.SaveAuthCookiesUseCase;
import app.inject.session.GetSellerUseCase;
import app.inject.session.SaveSellerLocalUseCase;
import app.user.GetFullUserLocalUseCase;
import app.user.GetFullUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionViewModelFactory implements Factory<CartProcessor> {
  /**
   * Field names are unrelated to the held types: routerProvider gives GetAvailabilityUseCase,
   * screenStateProvider gives UpdateFlagUseCase, dialogsProvider gives GetDeliveryWindowsUseCase,
   * databaseProvider gives RefreshCookiesUseCase, mailerProvider gives GetSellerUseCase,
   * inboxProvider gives SaveSellerLocalUseCase, telemetryProvider gives IsCountryMismatchUseCase
   * and featureFlagsProvider gives ChileCountryCheckUseCase. Check the generic type before
   * touching one.
   */
  private final Provider<GetAvailabilityUseCase> routerProvider;

  private final Provider<UpdateFlagUseCase> screenStateProvider;

  private final Provider<GetDeliveryWindowsUseCase> dialogsProvider;

  private final Provider<ResetCachedInfoUseCase> userPreferencesProvider;

  private final Provider<RefreshCookiesUseCase> databaseProvider;

  private final Provider<GetSellerUseCase> mailerProvider;

  private final Provider<SaveSellerLocalUseCase> inboxProvider;

  private final Provider<IsCountryMismatchUseCase> telemetryProvider;

  private final Provider<ChileCountryCheckUseCase> featureFlagsProvider;

  private final Provider<GetPrimeUseCase> screenAnalyticsProvider;

  /**
   * apiServiceProvider supplies GetFullUserUseCase, and schedulerProvider supplies its local
   * counterpart GetFullUserLocalUseCase. Their types differ, so the compiler rejects a swap
   * between them.
   */
  private final Provider<GetFullUserUseCase> apiServiceProvider;

  private final Provider<GetUpsellingInfoUseCase> screenStoreProvider;

  private final Provider<CollectionOrCategoryUseCase> loggerProvider;

  /**
   * userSessionProvider holds GetProductsThoughtForYouUseCase, loggerProvider holds
   * CollectionOrCategoryUseCase, screenStoreProvider holds GetUpsellingInfoUseCase and
   * screenAnalyticsProvider holds GetPrimeUseCase.
   */
  private final Provider<GetProductsThoughtForYouUseCase> userSessionProvider;

  private final Provider<GetFullUserLocalUseCase> schedulerProvider;

  private final Provider<DeleteCartMessagesUseCase> dialogServiceProvider;

  /**
   * cacheProvider yields SaveAuthCookiesUseCase while RefreshCookiesUseCase sits in
   * databaseProvider. hapticsProvider yields the event-sending use case, and dialogServiceProvider
   * yields DeleteCartMessagesUseCase.
   */
  private final Provider<SaveAuthCookiesUseCase> cacheProvider;

  private final Provider<SendVtexEventUseCase> hapticsProvider;

  private final Provider<Context> contextProvider;

  /**
   * Stores each provider without calling it, so building the factory constructs no dependency;
   * that work happens only in get.
   */
  public SessionViewModelFactory(Provider<GetAvailabilityUseCase> routerProvider,
      Provider<UpdateFlagUseCase> screenStateProvider,
      Provider<GetDeliveryWindowsUseCase> dialogsProvider,
      Provider<ResetCachedInfoUseCase> userPreferencesProvider,
      Provider<RefreshCookiesUseCase> databaseProvider,
      Provider<GetSellerUseCase> mailerProvider, Provider<SaveSellerLocalUseCase> inboxProvider,
      Provider<IsCountryMismatchUseCase> telemetryProvider,
      Provider<ChileCountryCheckUseCase> featureFlagsProvider,
      Provider<GetPrimeUseCase> screenAnalyticsProvider,
      Provider<GetFullUserUseCase> apiServiceProvider,
      Provider<GetUpsellingInfoUseCase> screenStoreProvider,
      Provider<CollectionOrCategoryUseCase> loggerProvider,
      Provider<GetProductsThoughtForYouUseCase> userSessionProvider,
      Provider<GetFullUserLocalUseCase> schedulerProvider,
      Provider<DeleteCartMessagesUseCase> dialogServiceProvider,
      Provider<SaveAuthCookiesUseCase> cacheProvider, Provider<SendVtexEventUseCase> hapticsProvider,
      Provider<Context> contextProvider) {
    this.routerProvider = routerProvider;
    this.screenStateProvider = screenStateProvider;
    this.dialogsProvider = dialogsProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.databaseProvider = databaseProvider;
    this.mailerProvider = mailerProvider;
    this.inboxProvider = inboxProvider;
    this.telemetryProvider = telemetryProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.screenAnalyticsProvider = screenAnalyticsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.screenStoreProvider = screenStoreProvider;
    this.loggerProvider = loggerProvider;
    this.userSessionProvider = userSessionProvider;
    this.schedulerProvider = schedulerProvider;
    this.dialogServiceProvider = dialogServiceProvider;
    this.cacheProvider = cacheProvider;
    this.hapticsProvider = hapticsProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Thin wrapper over the constructor with the identical nineteen-parameter order.
   */
  public static SessionViewModelFactory create(Provider<GetAvailabilityUseCase> routerProvider,
      Provider<UpdateFlagUseCase> screenStateProvider,
      Provider<GetDeliveryWindowsUseCase> dialogsProvider,
      Provider<ResetCachedInfoUseCase> userPreferencesProvider,
      Provider<RefreshCookiesUseCase> databaseProvider,
      Provider<GetSellerUseCase> mailerProvider, Provider<SaveSellerLocalUseCase> inboxProvider,
      Provider<IsCountryMismatchUseCase> telemetryProvider,
      Provider<ChileCountryCheckUseCase> featureFlagsProvider,
      Provider<GetPrimeUseCase> screenAnalyticsProvider,
      Provider<GetFullUserUseCase> apiServiceProvider,
      Provider<GetUpsellingInfoUseCase> screenStoreProvider,
      Provider<CollectionOrCategoryUseCase> loggerProvider,
      Provider<GetProductsThoughtForYouUseCase> userSessionProvider,
      Provider<GetFullUserLocalUseCase> schedulerProvider,
      Provider<DeleteCartMessagesUseCase> dialogServiceProvider,
      Provider<SaveAuthCookiesUseCase> cacheProvider, Provider<SendVtexEventUseCase> hapticsProvider,
      Provider<Context> contextProvider) {
    return new SessionViewModelFactory(routerProvider, screenStateProvider, dialogsProvider, userPreferencesProvider, databaseProvider, mailerProvider, inboxProvider, telemetryProvider, featureFlagsProvider, screenAnalyticsProvider, apiServiceProvider, screenStoreProvider, loggerProvider, userSessionProvider, schedulerProvider, dialogServiceProvider, cacheProvider, hapticsProvider, contextProvider);
  }

  /**
   * The parameters keep the provider-style names of the fields even though they receive resolved
   * instances, not providers. They flow straight to CartProcessor in the order listed, so this
   * method and get are the two places to update when that constructor changes.
   */
  public static CartProcessor newInstance(GetAvailabilityUseCase routerProvider,
      UpdateFlagUseCase screenStateProvider, GetDeliveryWindowsUseCase dialogsProvider,
      ResetCachedInfoUseCase userPreferencesProvider, RefreshCookiesUseCase databaseProvider,
      GetSellerUseCase mailerProvider, SaveSellerLocalUseCase inboxProvider,
      IsCountryMismatchUseCase telemetryProvider,
      ChileCountryCheckUseCase featureFlagsProvider, GetPrimeUseCase screenAnalyticsProvider,
      GetFullUserUseCase apiServiceProvider, GetUpsellingInfoUseCase screenStoreProvider,
      CollectionOrCategoryUseCase loggerProvider,
      GetProductsThoughtForYouUseCase userSessionProvider,
      GetFullUserLocalUseCase schedulerProvider, DeleteCartMessagesUseCase dialogServiceProvider,
      SaveAuthCookiesUseCase cacheProvider, SendVtexEventUseCase hapticsProvider,
      Context context) {
    return new CartProcessor(routerProvider, screenStateProvider, dialogsProvider, userPreferencesProvider, databaseProvider, mailerProvider, inboxProvider, telemetryProvider, featureFlagsProvider, screenAnalyticsProvider, apiServiceProvider, screenStoreProvider, loggerProvider, userSessionProvider, schedulerProvider, dialogServiceProvider, cacheProvider, hapticsProvider, context);
  }

  @Override
  public CartProcessor get() {
    // Every call resolves all nineteen providers left to right in declaration order and returns a
    // new CartProcessor. A provider that throws aborts the call before the constructor runs, so no
    // partly built processor is returned.
    return newInstance(routerProvider.get(), screenStateProvider.get(), dialogsProvider.get(), userPreferencesProvider.get(), databaseProvider.get(), mailerProvider.get(), inboxProvider.get(), telemetryProvider.get(), featureFlagsProvider.get(), screenAnalyticsProvider.get(), apiServiceProvider.get(), screenStoreProvider.get(), loggerProvider.get(), userSessionProvider.get(), schedulerProvider.get(), dialogServiceProvider.get(), cacheProvider.get(), hapticsProvider.get(), contextProvider.get());
  }
}
