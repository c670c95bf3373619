/*
 * Builds SendSuggestionErrorUseCase objects for Dagger from four providers: a bank account data
 * source and three use cases. The constructor and create only store the providers, so no
 * dependency is looked up until get() runs. Each get() asks every provider once, in field order,
 * and passes the results to newInstance, which returns a new use case. Code that already holds the
 * four dependencies can call newInstance directly.
 */
package app.account.suggestion;

import bankaccount.remote.BankAccountDataSource;

import app.domain.GetCommonDataLocalUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.GetCountryHeaderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProcessorFactory implements Factory<SendSuggestionErrorUseCase> {
  private final Provider<BankAccountDataSource> sourceProvider;

  private final Provider<GetCommonDataLocalUseCase> repositoryProvider;

  private final Provider<GetCountryHeaderUseCase> serviceProvider;

  private final Provider<GetConsumerUseCase> helperProvider;

  public ProcessorFactory(Provider<BankAccountDataSource> sourceProvider,
      Provider<GetCommonDataLocalUseCase> repositoryProvider,
      Provider<GetCountryHeaderUseCase> serviceProvider,
      Provider<GetConsumerUseCase> helperProvider) {
    this.sourceProvider = sourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
    this.helperProvider = helperProvider;
  }

  public static ProcessorFactory create(Provider<BankAccountDataSource> sourceProvider,
      Provider<GetCommonDataLocalUseCase> repositoryProvider,
      Provider<GetCountryHeaderUseCase> serviceProvider,
      Provider<GetConsumerUseCase> helperProvider) {
    return new ProcessorFactory(sourceProvider, repositoryProvider, serviceProvider, helperProvider);
  }

  public static SendSuggestionErrorUseCase newInstance(BankAccountDataSource source,
      GetCommonDataLocalUseCase repository, GetCountryHeaderUseCase service,
      GetConsumerUseCase helper) {
    return new SendSuggestionErrorUseCase(source, repository, service, helper);
  }

  /**
   * Nothing is cached here, so two calls give two distinct use cases; whether their dependencies
   * are shared depends on what the providers return.
   */
  @Override
  public SendSuggestionErrorUseCase get() {
    return newInstance(sourceProvider.get(), repositoryProvider.get(), serviceProvider.get(), helperProvider.get());
  }
}
