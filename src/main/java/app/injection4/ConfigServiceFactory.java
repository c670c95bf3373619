/*
 * Assembles an OrderDetailProcessor for Dagger from a Context and seventeen use-case or reader
 * dependencies, each held as a Provider. The constructor and create only store the providers.
 * get() resolves all eighteen in field order and passes them to newInstance, which calls the
 * processor constructor in that same order. Nothing is cached, so every get builds a new
 * processor.
 */
package app.injection4;

import android.content.Context;

import app.domain.GetAppRatingInfoUseCase;
import app.domain.GetCategoriesUseCase;
import app.domain.GetFaqPolicyTermsUseCase;
import app.domain.GetOrderDetailUseCase;
import app.domain.ResetCachedInfoUseCase;
import app.domain.SaveAppRatingInfoUseCase;
import app.domain.SaveCountryUseCase;
import app.domain.SaveSessionUseCase;
import app.domain.SaveUserDataUseCase;
import app.domain.SaveValueUseCase;
import app.domain.FetchStringListUseCase;
import app.di13.SendVtexEventUseCase;
import app.orders.CancelOrderUseCase;
import app.orders.ClearOrdersUseCase;
import app.orders.GetSseEventsFlowUseCase;

import com.norvilio.reg.spid35app.domain.remoteconfig.FindLocaleConfigUseCase;
import com.norvilio.reg.spid35app.domain.remoteconfig.IntegerValueReader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigServiceFactory implements Factory<OrderDetailProcessor> {
  /**
   * Supplies the Context, which is the processor's first argument.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies the GetOrderDetailUseCase, which is passed second.
   */
  private final Provider<GetOrderDetailUseCase> sessionProvider;

  /**
   * Supplies the CancelOrderUseCase, which is passed third.
   */
  private final Provider<CancelOrderUseCase> clientProvider;

  /**
   * Supplies the GetAppRatingInfoUseCase, passed fourth; here it comes before the save use case.
   */
  private final Provider<GetAppRatingInfoUseCase> settingsProvider;

  /**
   * Supplies the SaveAppRatingInfoUseCase, which is passed fifth.
   */
  private final Provider<SaveAppRatingInfoUseCase> storageProvider;

  /**
   * Supplies the ResetCachedInfoUseCase, which is passed sixth.
   */
  private final Provider<ResetCachedInfoUseCase> accountProvider;

  /**
   * Supplies the SaveValueUseCase, which is passed seventh.
   */
  private final Provider<SaveValueUseCase> authProvider;

  /**
   * Supplies the SaveCountryUseCase, which is passed eighth.
   */
  private final Provider<SaveCountryUseCase> tokenProvider;

  /**
   * Supplies the FetchStringListUseCase, which is passed ninth.
   */
  private final Provider<FetchStringListUseCase> cacheProvider;

  /**
   * Supplies the SaveUserDataUseCase, which is passed tenth.
   */
  private final Provider<SaveUserDataUseCase> networkProvider;

  /**
   * Supplies the FindLocaleConfigUseCase, which is passed eleventh.
   */
  private final Provider<FindLocaleConfigUseCase> remoteConfigProvider;

  /**
   * Supplies the IntegerValueReader, which is passed twelfth.
   */
  private final Provider<IntegerValueReader> remoteConfigSettingsProvider;

  /**
   * Supplies the GetFaqPolicyTermsUseCase, which is passed thirteenth.
   */
  private final Provider<GetFaqPolicyTermsUseCase> eventBusProvider;

  /**
   * Supplies the GetSseEventsFlowUseCase, which is passed fourteenth.
   */
  private final Provider<GetSseEventsFlowUseCase> analyticsProvider;

  /**
   * Supplies the ClearOrdersUseCase, which is passed fifteenth.
   */
  private final Provider<ClearOrdersUseCase> loggerProvider;

  /**
   * Supplies the SaveSessionUseCase, which is passed sixteenth.
   */
  private final Provider<SaveSessionUseCase> dispatcherProvider;

  /**
   * Supplies the processor's seventeenth constructor argument.
   */
  private final Provider<SendVtexEventUseCase> httpProvider;

  /**
   * Supplies the GetCategoriesUseCase, the eighteenth and last argument.
   */
  private final Provider<GetCategoriesUseCase> preferencesProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get runs.
   */
  public ConfigServiceFactory(
      Provider<Context> contextProvider,
      Provider<GetOrderDetailUseCase> sessionProvider,
      Provider<CancelOrderUseCase> clientProvider,
      Provider<GetAppRatingInfoUseCase> settingsProvider,
      Provider<SaveAppRatingInfoUseCase> storageProvider,
      Provider<ResetCachedInfoUseCase> accountProvider,
      Provider<SaveValueUseCase> authProvider,
      Provider<SaveCountryUseCase> tokenProvider,
      Provider<FetchStringListUseCase> cacheProvider,
      Provider<SaveUserDataUseCase> networkProvider,
      Provider<FindLocaleConfigUseCase> remoteConfigProvider,
      Provider<IntegerValueReader> remoteConfigSettingsProvider,
      Provider<GetFaqPolicyTermsUseCase> eventBusProvider,
      Provider<GetSseEventsFlowUseCase> analyticsProvider,
      Provider<ClearOrdersUseCase> loggerProvider,
      Provider<SaveSessionUseCase> dispatcherProvider,
      Provider<SendVtexEventUseCase> httpProvider,
      Provider<GetCategoriesUseCase> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
    this.accountProvider = accountProvider;
    this.authProvider = authProvider;
    this.tokenProvider = tokenProvider;
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.remoteConfigSettingsProvider = remoteConfigSettingsProvider;
    this.eventBusProvider = eventBusProvider;
    this.analyticsProvider = analyticsProvider;
    this.loggerProvider = loggerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.httpProvider = httpProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Static shorthand for the constructor, with the same parameter order.
   */
  public static ConfigServiceFactory create(
      Provider<Context> contextProvider,
      Provider<GetOrderDetailUseCase> sessionProvider,
      Provider<CancelOrderUseCase> clientProvider,
      Provider<GetAppRatingInfoUseCase> settingsProvider,
      Provider<SaveAppRatingInfoUseCase> storageProvider,
      Provider<ResetCachedInfoUseCase> accountProvider,
      Provider<SaveValueUseCase> authProvider,
      Provider<SaveCountryUseCase> tokenProvider,
      Provider<FetchStringListUseCase> cacheProvider,
      Provider<SaveUserDataUseCase> networkProvider,
      Provider<FindLocaleConfigUseCase> remoteConfigProvider,
      Provider<IntegerValueReader> remoteConfigSettingsProvider,
      Provider<GetFaqPolicyTermsUseCase> eventBusProvider,
      Provider<GetSseEventsFlowUseCase> analyticsProvider,
      Provider<ClearOrdersUseCase> loggerProvider,
      Provider<SaveSessionUseCase> dispatcherProvider,
      Provider<SendVtexEventUseCase> httpProvider,
      Provider<GetCategoriesUseCase> preferencesProvider) {
    return new ConfigServiceFactory(contextProvider, sessionProvider, clientProvider, settingsProvider, storageProvider, accountProvider, authProvider, tokenProvider, cacheProvider, networkProvider, remoteConfigProvider, remoteConfigSettingsProvider, eventBusProvider, analyticsProvider, loggerProvider, dispatcherProvider, httpProvider, preferencesProvider);
  }

  /**
   * Builds a processor straight from resolved values, skipping the providers; the argument order
   * must match the OrderDetailProcessor constructor.
   */
  public static OrderDetailProcessor newInstance(Context context,
      GetOrderDetailUseCase session, CancelOrderUseCase client, GetAppRatingInfoUseCase settings,
      SaveAppRatingInfoUseCase storage, ResetCachedInfoUseCase account, SaveValueUseCase auth,
      SaveCountryUseCase token, FetchStringListUseCase cache, SaveUserDataUseCase network,
      FindLocaleConfigUseCase remoteConfig, IntegerValueReader remoteConfigSettings,
      GetFaqPolicyTermsUseCase eventBus, GetSseEventsFlowUseCase analytics,
      ClearOrdersUseCase logger, SaveSessionUseCase dispatcher, SendVtexEventUseCase http,
      GetCategoriesUseCase preferences) {
    return new OrderDetailProcessor(context, session, client, settings, storage, account, auth, token, cache, network, remoteConfig, remoteConfigSettings, eventBus, analytics, logger, dispatcher, http, preferences);
  }

  @Override
  public OrderDetailProcessor get() {
    // Java evaluates arguments left to right, so the providers are called in field order; if one
    // throws, the later ones are not called and no processor is created.
    return newInstance(contextProvider.get(), sessionProvider.get(), clientProvider.get(), settingsProvider.get(), storageProvider.get(), accountProvider.get(), authProvider.get(), tokenProvider.get(), cacheProvider.get(), networkProvider.get(), remoteConfigProvider.get(), remoteConfigSettingsProvider.get(), eventBusProvider.get(), analyticsProvider.get(), loggerProvider.get(), dispatcherProvider.get(), httpProvider.get(), preferencesProvider.get());
  }
}
