/*
 * Supplies CancelOrderUseCase instances for Dagger from an orders repository and three use cases
 * read from providers. create wraps the providers, and newInstance calls the constructor directly
 * with ready values. get joins the two by resolving each provider and passing the results to
 * newInstance.
 */
package app.orders;

import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerLocalUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.orders2.OrdersRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds no instance: every get() resolves the providers and builds a new CancelOrderUseCase.
 */
public final class CancelOrderUseCaseFactory implements Factory<CancelOrderUseCase> {
  /**
   * The four providers are kept unresolved and asked again on every get(). Whether a dependency is
   * shared depends on how its provider was bound.
   */
  private final Provider<OrdersRepository> ordersRepositoryProvider;

  private final Provider<GetConsumerLocalUseCase> getConsumerLocalUseCaseProvider;

  private final Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider;

  private final Provider<GetCommonDataLocalUseCase> getCommonDataLocalUseCaseProvider;

  public CancelOrderUseCaseFactory(Provider<OrdersRepository> ordersRepositoryProvider, Provider<GetConsumerLocalUseCase> getConsumerLocalUseCaseProvider, Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider, Provider<GetCommonDataLocalUseCase> getCommonDataLocalUseCaseProvider) {
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.getConsumerLocalUseCaseProvider = getConsumerLocalUseCaseProvider;
    this.getCountryHeaderUseCaseProvider = getCountryHeaderUseCaseProvider;
    this.getCommonDataLocalUseCaseProvider = getCommonDataLocalUseCaseProvider;
  }

  public static CancelOrderUseCaseFactory create(Provider<OrdersRepository> ordersRepositoryProvider, Provider<GetConsumerLocalUseCase> getConsumerLocalUseCaseProvider, Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider, Provider<GetCommonDataLocalUseCase> getCommonDataLocalUseCaseProvider) {
    return new CancelOrderUseCaseFactory(ordersRepositoryProvider, getConsumerLocalUseCaseProvider, getCountryHeaderUseCaseProvider, getCommonDataLocalUseCaseProvider);
  }

  /**
   * Needs no provider graph, for example in tests, since it only forwards the four values to the
   * constructor in the same order.
   */
  public static CancelOrderUseCase newInstance(OrdersRepository ordersRepository, GetConsumerLocalUseCase getConsumerLocalUseCase, GetCountryHeaderUseCase getCountryHeaderUseCase, GetCommonDataLocalUseCase getCommonDataLocalUseCase) {
    return new CancelOrderUseCase(ordersRepository, getConsumerLocalUseCase, getCountryHeaderUseCase, getCommonDataLocalUseCase);
  }

  @Override
  public CancelOrderUseCase get() {
    // The providers are asked in argument order: repository, consumer, country header, then common
    // data. A provider that throws stops construction before the use case exists.
    return newInstance(ordersRepositoryProvider.get(), getConsumerLocalUseCaseProvider.get(), getCountryHeaderUseCaseProvider.get(), getCommonDataLocalUseCaseProvider.get());
  }
}
