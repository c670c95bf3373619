/*
 * Supplies EditMyDataViewModel for injection from a provider of AccountProcessor. get() resolves
 * the provider and passes the result to newInstance(), and create() is the static way to build the
 * factory.
 */
package viewmodel;

import account.processor.AccountProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;
import viewmodel2.EditMyDataViewModel;

/**
 * Unscoped: every get() builds a new EditMyDataViewModel over the AccountProcessor the provider gives.
 */
public final class EditMyDataViewModelFactory implements Factory<EditMyDataViewModel> {
  private final Provider<AccountProcessor> accountProcessorProvider;

  public EditMyDataViewModelFactory(Provider<AccountProcessor> accountProcessorProvider) {
    this.accountProcessorProvider = accountProcessorProvider;
  }

  @Override
  public EditMyDataViewModel get() {
    return newInstance(accountProcessorProvider.get());
  }

  public static EditMyDataViewModelFactory create(Provider<AccountProcessor> accountProcessorProvider) {
    return new EditMyDataViewModelFactory(accountProcessorProvider);
  }

  /**
   * Builds the view model from a processor already in hand, with no provider involved; get() goes
   * through it too.
   */
  public static EditMyDataViewModel newInstance(AccountProcessor accountProcessor) {
    return new EditMyDataViewModel(accountProcessor);
  }
}
