/*
 * Supplies DeleteAccountConfirmationViewModel for injection from a provider of AccountProcessor,
 * the same processor type that the AccountViewModel and EditMyDataViewModel factories use. get()
 * resolves the provider and passes the result to newInstance(), and create() is the static way to
 * build the factory.
 */
package viewmodel;

import account.processor.AccountProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;
import viewmodel2.DeleteAccountConfirmationViewModel;

/**
 * Unscoped: every get() builds a new DeleteAccountConfirmationViewModel over the AccountProcessor the provider gives.
 */
public final class DeleteAccountConfirmationViewModelFactory implements Factory<DeleteAccountConfirmationViewModel> {
  private final Provider<AccountProcessor> accountProcessorProvider;

  public DeleteAccountConfirmationViewModelFactory(Provider<AccountProcessor> accountProcessorProvider) {
    this.accountProcessorProvider = accountProcessorProvider;
  }

  @Override
  public DeleteAccountConfirmationViewModel get() {
    return newInstance(accountProcessorProvider.get());
  }

  public static DeleteAccountConfirmationViewModelFactory create(Provider<AccountProcessor> accountProcessorProvider) {
    return new DeleteAccountConfirmationViewModelFactory(accountProcessorProvider);
  }

  /**
   * Builds the view model from a processor already in hand, with no provider involved.
   */
  public static DeleteAccountConfirmationViewModel newInstance(AccountProcessor accountProcessor) {
    return new DeleteAccountConfirmationViewModel(accountProcessor);
  }
}
