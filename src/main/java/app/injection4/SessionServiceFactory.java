/*
 * Assembles a CancelOrderFormProcessor for Dagger from a Context and four use cases held as
 * Providers. get() resolves all five in field order and passes them through newInstance, giving a
 * new processor on each call.
 */
package app.injection4;

import android.content.Context;

import app.domain.GetFaqPolicyTermsUseCase;
import app.orders2.CancelOrderFormUseCase;
import app.user.GetFullUserLocalUseCase;
import app.user.GetFullUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionServiceFactory implements Factory<CancelOrderFormProcessor> {
  /**
   * Supplies the Context, which is the processor's first argument.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies the GetFullUserLocalUseCase, which is passed second.
   */
  private final Provider<GetFullUserLocalUseCase> serviceProvider;

  /**
   * Supplies the GetFullUserUseCase, which is passed third.
   */
  private final Provider<GetFullUserUseCase> storeProvider;

  /**
   * Supplies the CancelOrderFormUseCase, which is passed fourth.
   */
  private final Provider<CancelOrderFormUseCase> configProvider;

  /**
   * Supplies the GetFaqPolicyTermsUseCase, which is passed fifth.
   */
  private final Provider<GetFaqPolicyTermsUseCase> reporterProvider;

  public SessionServiceFactory(
      Provider<Context> contextProvider,
      Provider<GetFullUserLocalUseCase> serviceProvider,
      Provider<GetFullUserUseCase> storeProvider,
      Provider<CancelOrderFormUseCase> configProvider,
      Provider<GetFaqPolicyTermsUseCase> reporterProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
    this.reporterProvider = reporterProvider;
  }

  public static SessionServiceFactory create(
      Provider<Context> contextProvider,
      Provider<GetFullUserLocalUseCase> serviceProvider,
      Provider<GetFullUserUseCase> storeProvider,
      Provider<CancelOrderFormUseCase> configProvider,
      Provider<GetFaqPolicyTermsUseCase> reporterProvider) {
    return new SessionServiceFactory(contextProvider, serviceProvider, storeProvider, configProvider, reporterProvider);
  }

  /**
   * Builds from values that are already resolved; the order must match the processor constructor.
   */
  public static CancelOrderFormProcessor newInstance(Context context,
      GetFullUserLocalUseCase service, GetFullUserUseCase store, CancelOrderFormUseCase config,
      GetFaqPolicyTermsUseCase reporter) {
    return new CancelOrderFormProcessor(context, service, store, config, reporter);
  }

  @Override
  public CancelOrderFormProcessor get() {
    // A provider that throws ends the call before any processor exists.
    return newInstance(contextProvider.get(), serviceProvider.get(), storeProvider.get(), configProvider.get(), reporterProvider.get());
  }
}
