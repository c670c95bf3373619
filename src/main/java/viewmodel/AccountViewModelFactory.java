/*
 * Supplies AccountViewModel for injection: the constructor keeps a provider of AccountProcessor,
 * get() calls it and passes the processor to newInstance(), and create() is the static way to make
 * the factory.
 */
package viewmodel;

import account.processor.AccountProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;
import viewmodel2.AccountViewModel;

/**
 * Unscoped: every get() builds a new AccountViewModel over the AccountProcessor the provider gives.
 */
public final class AccountViewModelFactory implements Factory<AccountViewModel> {
  private final Provider<AccountProcessor> accountProcessorProvider;

  public AccountViewModelFactory(Provider<AccountProcessor> accountProcessorProvider) {
    this.accountProcessorProvider = accountProcessorProvider;
  }

  @Override
  public AccountViewModel get() {
    return newInstance(accountProcessorProvider.get());
  }

  public static AccountViewModelFactory create(Provider<AccountProcessor> accountProcessorProvider) {
    return new AccountViewModelFactory(accountProcessorProvider);
  }

  /**
   * Builds the view model from a processor already in hand, with no provider involved; get() goes
   * through this method as well.
   */
  public static AccountViewModel newInstance(AccountProcessor accountProcessor) {
    return new AccountViewModel(accountProcessor);
  }
}
