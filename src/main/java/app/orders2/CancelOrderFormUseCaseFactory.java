/*
 * Supplies CancelOrderFormUseCase instances for Dagger from inside the orders2 package.
 * OrdersRepository lives in that package, so it needs no import. The dependencies match
 * CancelOrderUseCaseFactory's: the repository plus the consumer, country header and common data
 * use cases. create wraps the providers, newInstance builds from values, and get resolves the
 * providers and then calls newInstance.
 */
package app.orders2;

import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerLocalUseCase;
import app.domain.GetCountryHeaderUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds no instance: every get() resolves the providers and builds a new CancelOrderFormUseCase.
 */
public final class CancelOrderFormUseCaseFactory implements Factory<CancelOrderFormUseCase> {
  /**
   * Kept as providers and read only in get(), so constructing the factory creates none of the four
   * dependencies.
   */
  private final Provider<OrdersRepository> ordersRepositoryProvider;

  private final Provider<GetConsumerLocalUseCase> getConsumerLocalUseCaseProvider;

  private final Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider;

  private final Provider<GetCommonDataLocalUseCase> getCommonDataLocalUseCaseProvider;

  public CancelOrderFormUseCaseFactory(Provider<OrdersRepository> ordersRepositoryProvider, Provider<GetConsumerLocalUseCase> getConsumerLocalUseCaseProvider, Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider, Provider<GetCommonDataLocalUseCase> getCommonDataLocalUseCaseProvider) {
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.getConsumerLocalUseCaseProvider = getConsumerLocalUseCaseProvider;
    this.getCountryHeaderUseCaseProvider = getCountryHeaderUseCaseProvider;
    this.getCommonDataLocalUseCaseProvider = getCommonDataLocalUseCaseProvider;
  }

  public static CancelOrderFormUseCaseFactory create(Provider<OrdersRepository> ordersRepositoryProvider, Provider<GetConsumerLocalUseCase> getConsumerLocalUseCaseProvider, Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider, Provider<GetCommonDataLocalUseCase> getCommonDataLocalUseCaseProvider) {
    return new CancelOrderFormUseCaseFactory(ordersRepositoryProvider, getConsumerLocalUseCaseProvider, getCountryHeaderUseCaseProvider, getCommonDataLocalUseCaseProvider);
  }

  /**
   * Forwards the four values unchanged, and in the same order, to the use case constructor.
   */
  public static CancelOrderFormUseCase newInstance(OrdersRepository ordersRepository, GetConsumerLocalUseCase getConsumerLocalUseCase, GetCountryHeaderUseCase getCountryHeaderUseCase, GetCommonDataLocalUseCase getCommonDataLocalUseCase) {
    return new CancelOrderFormUseCase(ordersRepository, getConsumerLocalUseCase, getCountryHeaderUseCase, getCommonDataLocalUseCase);
  }

  @Override
  public CancelOrderFormUseCase get() {
    // The resolution order is repository, consumer, country header, then common data. Each
    // provider is asked exactly once per call.
    return newInstance(ordersRepositoryProvider.get(), getConsumerLocalUseCaseProvider.get(), getCountryHeaderUseCaseProvider.get(), getCommonDataLocalUseCaseProvider.get());
  }
}
