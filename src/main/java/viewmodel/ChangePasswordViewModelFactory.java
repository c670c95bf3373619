/*
 * Supplies ChangePasswordViewModel for injection from a provider of CacheResetProcessor. get()
 * resolves that provider and passes the result to newInstance(), and create() is the static way to
 * build the factory.
 */
package viewmodel;

import account.processor.CacheResetProcessor;
import dagger.internal.Factory;
import javax.inject.Provider;
import viewmodel2.ChangePasswordViewModel;

/**
 * Unscoped: every get() builds a new ChangePasswordViewModel over the CacheResetProcessor the provider gives.
 */
public final class ChangePasswordViewModelFactory implements Factory<ChangePasswordViewModel> {
  /**
   * Holds a CacheResetProcessor provider; the field name names a different processor, so go by the
   * type when wiring.
   */
  private final Provider<CacheResetProcessor> changePasswordProcessorProvider;

  public ChangePasswordViewModelFactory(Provider<CacheResetProcessor> changePasswordProcessorProvider) {
    this.changePasswordProcessorProvider = changePasswordProcessorProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    return newInstance(changePasswordProcessorProvider.get());
  }

  public static ChangePasswordViewModelFactory create(Provider<CacheResetProcessor> changePasswordProcessorProvider) {
    return new ChangePasswordViewModelFactory(changePasswordProcessorProvider);
  }

  /**
   * Builds the view model from a processor already in hand, with no provider involved.
   */
  public static ChangePasswordViewModel newInstance(CacheResetProcessor changePasswordProcessor) {
    return new ChangePasswordViewModel(changePasswordProcessor);
  }
}
