/*
 * Produces ContestsProcessor instances for Dagger from a Context and a GetContestsUseCase, the
 * latter held in the field named networkMonitorProvider, both passed to the constructor through
 * newInstance.
 */
package account.processor;

import android.content.Context;

import app.domain.GetContestsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationPresenterFactory implements Factory<ContestsProcessor> {
  private final Provider<Context> contextProvider;

  private final Provider<GetContestsUseCase> networkMonitorProvider;

  public NotificationPresenterFactory(Provider<Context> contextProvider,
      Provider<GetContestsUseCase> networkMonitorProvider) {
    this.contextProvider = contextProvider;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  public static NotificationPresenterFactory create(Provider<Context> contextProvider,
      Provider<GetContestsUseCase> networkMonitorProvider) {
    return new NotificationPresenterFactory(contextProvider, networkMonitorProvider);
  }

  public static ContestsProcessor newInstance(Context context,
      GetContestsUseCase getContestsUseCase) {
    return new ContestsProcessor(context, getContestsUseCase);
  }

  @Override
  public ContestsProcessor get() {
    // Builds a new processor per call and consults both providers each time, in constructor order.
    return newInstance(contextProvider.get(), networkMonitorProvider.get());
  }
}
