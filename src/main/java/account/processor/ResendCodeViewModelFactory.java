/*
 * Creates CacheResetProcessor instances for Dagger from a Context and a ResetCachedInfoUseCase.
 * These are the same two inputs, in the same order, that CountdownTimerFactory uses for
 * ResetAllCachedInfoProcessor.
 */
package account.processor;

import android.content.Context;

import app.domain.ResetCachedInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResendCodeViewModelFactory implements Factory<CacheResetProcessor> {
  private final Provider<Context> contextProvider;

  private final Provider<ResetCachedInfoUseCase> userPreferencesProvider;

  public ResendCodeViewModelFactory(Provider<Context> contextProvider,
      Provider<ResetCachedInfoUseCase> userPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static ResendCodeViewModelFactory create(Provider<Context> contextProvider,
      Provider<ResetCachedInfoUseCase> userPreferencesProvider) {
    return new ResendCodeViewModelFactory(contextProvider, userPreferencesProvider);
  }

  public static CacheResetProcessor newInstance(Context context,
      ResetCachedInfoUseCase resetAllCachedInfoUseCase) {
    return new CacheResetProcessor(context, resetAllCachedInfoUseCase);
  }

  @Override
  public CacheResetProcessor get() {
    // Returns a new processor on every call, reading the Context provider first and the use case
    // second.
    return newInstance(contextProvider.get(), userPreferencesProvider.get());
  }
}
