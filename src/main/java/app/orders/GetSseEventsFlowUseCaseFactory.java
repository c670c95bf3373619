/*
 * Supplies GetSseEventsFlowUseCase instances for Dagger. It takes the same four dependencies as
 * the cancel-order factory: the orders repository and the consumer, country header and common data
 * use cases. create wraps the providers, newInstance builds from plain values, and get resolves
 * the providers and calls newInstance.
 */
package app.orders;

import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerLocalUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.orders2.OrdersRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds no instance: every get() resolves the providers and builds a new GetSseEventsFlowUseCase.
 */
public final class GetSseEventsFlowUseCaseFactory implements Factory<GetSseEventsFlowUseCase> {
  /**
   * Providers rather than instances are stored, so each get() can receive fresh dependencies if
   * their bindings are unscoped.
   */
  private final Provider<OrdersRepository> ordersRepositoryProvider;

  private final Provider<GetConsumerLocalUseCase> getConsumerLocalUseCaseProvider;

  private final Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider;

  private final Provider<GetCommonDataLocalUseCase> getCommonDataLocalUseCaseProvider;

  public GetSseEventsFlowUseCaseFactory(Provider<OrdersRepository> ordersRepositoryProvider, Provider<GetConsumerLocalUseCase> getConsumerLocalUseCaseProvider, Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider, Provider<GetCommonDataLocalUseCase> getCommonDataLocalUseCaseProvider) {
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.getConsumerLocalUseCaseProvider = getConsumerLocalUseCaseProvider;
    this.getCountryHeaderUseCaseProvider = getCountryHeaderUseCaseProvider;
    this.getCommonDataLocalUseCaseProvider = getCommonDataLocalUseCaseProvider;
  }

  public static GetSseEventsFlowUseCaseFactory create(Provider<OrdersRepository> ordersRepositoryProvider, Provider<GetConsumerLocalUseCase> getConsumerLocalUseCaseProvider, Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider, Provider<GetCommonDataLocalUseCase> getCommonDataLocalUseCaseProvider) {
    return new GetSseEventsFlowUseCaseFactory(ordersRepositoryProvider, getConsumerLocalUseCaseProvider, getCountryHeaderUseCaseProvider, getCommonDataLocalUseCaseProvider);
  }

  /**
   * Calls the constructor directly with no provider involved, so code that already has the four
   * dependencies can build the use case without the factory.
   */
  public static GetSseEventsFlowUseCase newInstance(OrdersRepository ordersRepository, GetConsumerLocalUseCase getConsumerLocalUseCase, GetCountryHeaderUseCase getCountryHeaderUseCase, GetCommonDataLocalUseCase getCommonDataLocalUseCase) {
    return new GetSseEventsFlowUseCase(ordersRepository, getConsumerLocalUseCase, getCountryHeaderUseCase, getCommonDataLocalUseCase);
  }

  @Override
  public GetSseEventsFlowUseCase get() {
    // The providers are resolved left to right before the constructor runs, so a failure in any of
    // them means no use case is built.
    return newInstance(ordersRepositoryProvider.get(), getConsumerLocalUseCaseProvider.get(), getCountryHeaderUseCaseProvider.get(), getCommonDataLocalUseCaseProvider.get());
  }
}
