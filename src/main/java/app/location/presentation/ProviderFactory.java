/*
 * Builds a CompleteMyDataProcessor from a Context, a ValidateCpfUseCase and a cache-reset use
 * case. create stores the three providers. get() reads each provider once per call and hands the
 * values to newInstance, which passes them to the processor constructor in the same order.
 */
package app.location.presentation;

import dagger.internal.Factory;
import android.content.Context;

import app.domain.ResetCachedInfoUseCase;

import app.user.ValidateCpfUseCase;

import javax.inject.Provider;

/**
 * Factory for {@link CompleteMyDataProcessor}.
 */
public final class ProviderFactory implements Factory<CompleteMyDataProcessor> {
  private final Provider<Context> contextProvider;

  private final Provider<ValidateCpfUseCase> validateCpfUseCaseProvider;

  private final Provider<ResetCachedInfoUseCase> resetAllCachedInfoUseCaseProvider;

  public ProviderFactory(Provider<Context> contextProvider,
      Provider<ValidateCpfUseCase> validateCpfUseCaseProvider,
      Provider<ResetCachedInfoUseCase> resetAllCachedInfoUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.validateCpfUseCaseProvider = validateCpfUseCaseProvider;
    this.resetAllCachedInfoUseCaseProvider = resetAllCachedInfoUseCaseProvider;
  }

  @Override
  public CompleteMyDataProcessor get() {
    // Every call yields a new processor, and nothing is kept between calls; if any provider
    // throws, no processor is built.
    return newInstance(contextProvider.get(), validateCpfUseCaseProvider.get(), resetAllCachedInfoUseCaseProvider.get());
  }

  public static ProviderFactory create(Provider<Context> contextProvider,
      Provider<ValidateCpfUseCase> validateCpfUseCaseProvider,
      Provider<ResetCachedInfoUseCase> resetAllCachedInfoUseCaseProvider) {
    return new ProviderFactory(contextProvider, validateCpfUseCaseProvider, resetAllCachedInfoUseCaseProvider);
  }

  public static CompleteMyDataProcessor newInstance(Context context,
      ValidateCpfUseCase validateCpfUseCase, ResetCachedInfoUseCase resetAllCachedInfoUseCase) {
    return new CompleteMyDataProcessor(context, validateCpfUseCase, resetAllCachedInfoUseCase);
  }
}
