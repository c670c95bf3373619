/*
 * Supplies ClearOrdersUseCase instances for Dagger, built on a single OrdersRepository dependency.
 * create wraps the provider, newInstance takes a ready repository, and get resolves the provider
 * and then calls newInstance.
 */
package app.orders;

import app.orders2.OrdersRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds no instance: every get() resolves the providers and builds a new ClearOrdersUseCase.
 */
public final class ClearOrdersUseCaseFactory implements Factory<ClearOrdersUseCase> {
  private final Provider<OrdersRepository> ordersRepositoryProvider;

  public ClearOrdersUseCaseFactory(Provider<OrdersRepository> ordersRepositoryProvider) {
    this.ordersRepositoryProvider = ordersRepositoryProvider;
  }

  public static ClearOrdersUseCaseFactory create(Provider<OrdersRepository> ordersRepositoryProvider) {
    return new ClearOrdersUseCaseFactory(ordersRepositoryProvider);
  }

  public static ClearOrdersUseCase newInstance(OrdersRepository ordersRepository) {
    return new ClearOrdersUseCase(ordersRepository);
  }

  @Override
  public ClearOrdersUseCase get() {
    // The repository provider is asked anew on each call, so the use case gets whatever instance
    // that binding yields.
    return newInstance(ordersRepositoryProvider.get());
  }
}
