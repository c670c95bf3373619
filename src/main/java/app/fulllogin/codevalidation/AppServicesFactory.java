/*
 * Assembles an AnimationProcessor from a Context and twenty-two further dependencies, each reached
 * through its own Provider. The constructor and create only store the providers. Nothing is
 * resolved until get, which draws one value from every provider and hands them to newInstance,
 * which in turn calls the AnimationProcessor constructor. newInstance can also be called directly
 * with values already in hand, skipping the providers. A value's position in these argument lists
 * is what ties it to an AnimationProcessor constructor parameter.
 */
package app.fulllogin.codevalidation;

import android.content.Context;

import app.address.GetAddressLocalUseCase;
import app.address.ClearCacheUseCase;
import app.common2.CommonDataProvider;
import app.common2.EnvironmentTagUpdater;
import app.domain.GetLocaleLocalUseCase;
import app.domain.IsSessionActiveUseCase;
import app.domain.LoginUseCase;
import app.domain.SaveLocaleLocalUseCase;
import app.domain.SaveSessionKeyUseCase;
import app.domain.SessionStatusGate;
import app.domain.SetConsumerUseCase;
import app.domain.SetFlagLocalUseCase;
import app.domain.SetFlagUseCase;
import app.domain.GetFaqPolicyTermsUseCase;
import app.domain.UserExistUseCase;
import app.factory.multi.PostMetadataUseCase;
import app.sync.factory.CheckMatchingDniUseCase;
import app.sync.factory.GetCountriesUseCase;
import app.user.GetUserLocalBasicUseCase;
import app.user.GetUserLocalDataUseCase;
import app.user.ValidateCpfUseCase;
import injection.SaveFirebaseNotificationTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so it can stand wherever a Provider of AnimationProcessor is
 * expected. get builds a fresh AnimationProcessor on every call, since nothing here caches it.
 */
public final class AppServicesFactory implements Factory<AnimationProcessor> {
  /**
   * Providers are held rather than resolved values, so a dependency is read at get time, not at
   * factory construction, and a provider that yields a new object per call gives a new one to each
   * AnimationProcessor.
   */
  private final Provider<Context> contextProvider;

  /**
   * Holds the LoginUseCase provider. Throughout this class a field's name says nothing of the type
   * it holds, so match fields, parameters and arguments by type and position when changing a
   * dependency.
   */
  private final Provider<LoginUseCase> databaseProvider;

  private final Provider<GetLocaleLocalUseCase> preferencesProvider;

  private final Provider<SetFlagLocalUseCase> networkClientProvider;

  private final Provider<SaveLocaleLocalUseCase> authProvider;

  private final Provider<SaveSessionKeyUseCase> sessionProvider;

  private final Provider<GetAddressLocalUseCase> workspaceProvider;

  private final Provider<ClearCacheUseCase> storeProvider;

  private final Provider<UserExistUseCase> syncProvider;

  private final Provider<SetConsumerUseCase> scheduleProvider;

  private final Provider<SaveFirebaseNotificationTokenUseCase> eventBusProvider;

  private final Provider<CommonDataProvider> networkProvider;

  private final Provider<EnvironmentTagUpdater> cacheProvider;

  private final Provider<SessionStatusGate> accountProvider;

  private final Provider<GetCountriesUseCase> notifierProvider;

  private final Provider<IsSessionActiveUseCase> queueProvider;

  private final Provider<GetUserLocalBasicUseCase> fileProvider;

  private final Provider<GetUserLocalDataUseCase> mediaProvider;

  private final Provider<ValidateCpfUseCase> storageProvider;

  private final Provider<CheckMatchingDniUseCase> dispatcherProvider;

  private final Provider<GetFaqPolicyTermsUseCase> taskProvider;

  private final Provider<SetFlagUseCase> reporterProvider;

  private final Provider<PostMetadataUseCase> analyticsProvider;

  /**
   * Stores each provider without calling it, so constructing the factory has no effect on the
   * dependencies and cannot fail on a missing value. A null provider would only surface as a
   * NullPointerException when get dereferences it.
   */
  public AppServicesFactory(Provider<Context> contextProvider,
      Provider<LoginUseCase> databaseProvider,
      Provider<GetLocaleLocalUseCase> preferencesProvider,
      Provider<SetFlagLocalUseCase> networkClientProvider,
      Provider<SaveLocaleLocalUseCase> authProvider,
      Provider<SaveSessionKeyUseCase> sessionProvider,
      Provider<GetAddressLocalUseCase> workspaceProvider,
      Provider<ClearCacheUseCase> storeProvider, Provider<UserExistUseCase> syncProvider,
      Provider<SetConsumerUseCase> scheduleProvider,
      Provider<SaveFirebaseNotificationTokenUseCase> eventBusProvider,
      Provider<CommonDataProvider> networkProvider,
      Provider<EnvironmentTagUpdater> cacheProvider,
      Provider<SessionStatusGate> accountProvider,
      Provider<GetCountriesUseCase> notifierProvider,
      Provider<IsSessionActiveUseCase> queueProvider,
      Provider<GetUserLocalBasicUseCase> fileProvider,
      Provider<GetUserLocalDataUseCase> mediaProvider,
      Provider<ValidateCpfUseCase> storageProvider,
      Provider<CheckMatchingDniUseCase> dispatcherProvider,
      Provider<GetFaqPolicyTermsUseCase> taskProvider,
      Provider<SetFlagUseCase> reporterProvider,
      Provider<PostMetadataUseCase> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.networkClientProvider = networkClientProvider;
    this.authProvider = authProvider;
    this.sessionProvider = sessionProvider;
    this.workspaceProvider = workspaceProvider;
    this.storeProvider = storeProvider;
    this.syncProvider = syncProvider;
    this.scheduleProvider = scheduleProvider;
    this.eventBusProvider = eventBusProvider;
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
    this.accountProvider = accountProvider;
    this.notifierProvider = notifierProvider;
    this.queueProvider = queueProvider;
    this.fileProvider = fileProvider;
    this.mediaProvider = mediaProvider;
    this.storageProvider = storageProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.taskProvider = taskProvider;
    this.reporterProvider = reporterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Forwards its 23 providers unchanged, in the same order, to the constructor, adding no checks
   * or caching.
   */
  public static AppServicesFactory create(Provider<Context> contextProvider,
      Provider<LoginUseCase> databaseProvider,
      Provider<GetLocaleLocalUseCase> preferencesProvider,
      Provider<SetFlagLocalUseCase> networkClientProvider,
      Provider<SaveLocaleLocalUseCase> authProvider,
      Provider<SaveSessionKeyUseCase> sessionProvider,
      Provider<GetAddressLocalUseCase> workspaceProvider,
      Provider<ClearCacheUseCase> storeProvider, Provider<UserExistUseCase> syncProvider,
      Provider<SetConsumerUseCase> scheduleProvider,
      Provider<SaveFirebaseNotificationTokenUseCase> eventBusProvider,
      Provider<CommonDataProvider> networkProvider,
      Provider<EnvironmentTagUpdater> cacheProvider,
      Provider<SessionStatusGate> accountProvider,
      Provider<GetCountriesUseCase> notifierProvider,
      Provider<IsSessionActiveUseCase> queueProvider,
      Provider<GetUserLocalBasicUseCase> fileProvider,
      Provider<GetUserLocalDataUseCase> mediaProvider,
      Provider<ValidateCpfUseCase> storageProvider,
      Provider<CheckMatchingDniUseCase> dispatcherProvider,
      Provider<GetFaqPolicyTermsUseCase> taskProvider,
      Provider<SetFlagUseCase> reporterProvider,
      Provider<PostMetadataUseCase> analyticsProvider) {
    return new AppServicesFactory(contextProvider, databaseProvider, preferencesProvider, networkClientProvider, authProvider, sessionProvider, workspaceProvider, storeProvider, syncProvider, scheduleProvider, eventBusProvider, networkProvider, cacheProvider, accountProvider, notifierProvider, queueProvider, fileProvider, mediaProvider, storageProvider, dispatcherProvider, taskProvider, reporterProvider, analyticsProvider);
  }

  /**
   * Builds an AnimationProcessor straight from resolved values, without the Provider layer. Each
   * of its 23 parameters has a different declared type. The order here must equal the
   * AnimationProcessor constructor's order, because arguments bind by position.
   */
  public static AnimationProcessor newInstance(Context context, LoginUseCase database,
      GetLocaleLocalUseCase preferences, SetFlagLocalUseCase networkClient,
      SaveLocaleLocalUseCase auth, SaveSessionKeyUseCase session, GetAddressLocalUseCase workspace,
      ClearCacheUseCase store, UserExistUseCase sync, SetConsumerUseCase schedule,
      SaveFirebaseNotificationTokenUseCase eventBus, CommonDataProvider network,
      EnvironmentTagUpdater cache, SessionStatusGate account, GetCountriesUseCase notifier,
      IsSessionActiveUseCase queue, GetUserLocalBasicUseCase file, GetUserLocalDataUseCase media,
      ValidateCpfUseCase storage, CheckMatchingDniUseCase dispatcher,
      GetFaqPolicyTermsUseCase task, SetFlagUseCase reporter, PostMetadataUseCase analytics) {
    // A new AnimationProcessor is created on each call, so two calls give two distinct objects.
    return new AnimationProcessor(context, database, preferences, networkClient, auth, session, workspace, store, sync, schedule, eventBus, network, cache, account, notifier, queue, file, media, storage, dispatcher, task, reporter, analytics);
  }

  /**
   * This is the only method in the class that reads the held providers.
   */
  @Override
  public AnimationProcessor get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order,
    // from contextProvider through analyticsProvider. If one throws, the later providers are not
    // queried and no AnimationProcessor is built.
    AnimationProcessor instance = newInstance(contextProvider.get(), databaseProvider.get(), preferencesProvider.get(), networkClientProvider.get(), authProvider.get(), sessionProvider.get(), workspaceProvider.get(), storeProvider.get(), syncProvider.get(), scheduleProvider.get(), eventBusProvider.get(), networkProvider.get(), cacheProvider.get(), accountProvider.get(), notifierProvider.get(), queueProvider.get(), fileProvider.get(), mediaProvider.get(), storageProvider.get(), dispatcherProvider.get(), taskProvider.get(), reporterProvider.get(), analyticsProvider.get());
    return instance;
  }
}
