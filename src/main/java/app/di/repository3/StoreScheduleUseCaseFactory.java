/*
 * Dagger factory that builds a StoreScheduleUseCase from a provided GetSellerLocalUseCase.
 */
package app.di.repository3;

import app.inject.session.GetSellerLocalUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreScheduleUseCaseFactory implements Factory<StoreScheduleUseCase> {
  private final Provider<GetSellerLocalUseCase> orderServiceProvider;

  public StoreScheduleUseCaseFactory(Provider<GetSellerLocalUseCase> orderServiceProvider) {
    this.orderServiceProvider = orderServiceProvider;
  }

  public static StoreScheduleUseCaseFactory create(
      Provider<GetSellerLocalUseCase> orderServiceProvider) {
    return new StoreScheduleUseCaseFactory(orderServiceProvider);
  }

  public static StoreScheduleUseCase newInstance(GetSellerLocalUseCase orderService) {
    return new StoreScheduleUseCase(orderService);
  }

  @Override
  public StoreScheduleUseCase get() {
    // Each get() pulls the dependency from the provider and constructs a new use case; this class
    // does no caching.
    return newInstance(orderServiceProvider.get());
  }
}
