/*
 * Supplies GetOrdersUseCase instances for Dagger from an orders repository and four local-data use
 * cases. Unlike the cancel and SSE factories, it also takes the locale use case. create stores the
 * five providers, newInstance builds from resolved values, and get resolves each provider and
 * hands the results to newInstance.
 */
package app.orders;

import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerLocalUseCase;
import app.domain.GetCountryHeaderUseCase;
import app.domain.GetLocaleLocalUseCase;
import app.orders2.OrdersRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds no instance: every get() resolves the providers and builds a new GetOrdersUseCase.
 */
public final class GetOrdersUseCaseFactory implements Factory<GetOrdersUseCase> {
  /**
   * The five providers are held unresolved and only read inside get(), so building the factory
   * creates none of the dependencies.
   */
  private final Provider<OrdersRepository> ordersRepositoryProvider;

  private final Provider<GetConsumerLocalUseCase> getConsumerLocalUseCaseProvider;

  private final Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider;

  private final Provider<GetCommonDataLocalUseCase> getCommonDataLocalUseCaseProvider;

  private final Provider<GetLocaleLocalUseCase> getLocaleLocalUseCaseProvider;

  /**
   * newInstance forwards the five values by position. Each has a distinct type, so a wrong order
   * fails to compile rather than swapping dependencies.
   */
  public GetOrdersUseCaseFactory(Provider<OrdersRepository> ordersRepositoryProvider, Provider<GetConsumerLocalUseCase> getConsumerLocalUseCaseProvider, Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider, Provider<GetCommonDataLocalUseCase> getCommonDataLocalUseCaseProvider, Provider<GetLocaleLocalUseCase> getLocaleLocalUseCaseProvider) {
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.getConsumerLocalUseCaseProvider = getConsumerLocalUseCaseProvider;
    this.getCountryHeaderUseCaseProvider = getCountryHeaderUseCaseProvider;
    this.getCommonDataLocalUseCaseProvider = getCommonDataLocalUseCaseProvider;
    this.getLocaleLocalUseCaseProvider = getLocaleLocalUseCaseProvider;
  }

  public static GetOrdersUseCaseFactory create(Provider<OrdersRepository> ordersRepositoryProvider, Provider<GetConsumerLocalUseCase> getConsumerLocalUseCaseProvider, Provider<GetCountryHeaderUseCase> getCountryHeaderUseCaseProvider, Provider<GetCommonDataLocalUseCase> getCommonDataLocalUseCaseProvider, Provider<GetLocaleLocalUseCase> getLocaleLocalUseCaseProvider) {
    return new GetOrdersUseCaseFactory(ordersRepositoryProvider, getConsumerLocalUseCaseProvider, getCountryHeaderUseCaseProvider, getCommonDataLocalUseCaseProvider, getLocaleLocalUseCaseProvider);
  }

  public static GetOrdersUseCase newInstance(OrdersRepository ordersRepository, GetConsumerLocalUseCase getConsumerLocalUseCase, GetCountryHeaderUseCase getCountryHeaderUseCase, GetCommonDataLocalUseCase getCommonDataLocalUseCase, GetLocaleLocalUseCase getLocaleLocalUseCase) {
    return new GetOrdersUseCase(ordersRepository, getConsumerLocalUseCase, getCountryHeaderUseCase, getCommonDataLocalUseCase, getLocaleLocalUseCase);
  }

  @Override
  public GetOrdersUseCase get() {
    // One get() resolves all five providers, in argument order from the repository to the locale
    // use case, and returns a new use case each time.
    return newInstance(ordersRepositoryProvider.get(), getConsumerLocalUseCaseProvider.get(), getCountryHeaderUseCaseProvider.get(), getCommonDataLocalUseCaseProvider.get(), getLocaleLocalUseCaseProvider.get());
  }
}
