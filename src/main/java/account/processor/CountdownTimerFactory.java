/*
 * Creates ResetAllCachedInfoProcessor instances for Dagger from a Context provider and a
 * ResetCachedInfoUseCase provider. newInstance does the construction, so a caller can also build
 * one directly from ready objects without providers.
 */
package account.processor;

import android.content.Context;

import app.domain.ResetCachedInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountdownTimerFactory implements Factory<ResetAllCachedInfoProcessor> {
  private final Provider<Context> contextProvider;

  private final Provider<ResetCachedInfoUseCase> userPreferencesProvider;

  public CountdownTimerFactory(Provider<Context> contextProvider,
      Provider<ResetCachedInfoUseCase> userPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static CountdownTimerFactory create(Provider<Context> contextProvider,
      Provider<ResetCachedInfoUseCase> userPreferencesProvider) {
    return new CountdownTimerFactory(contextProvider, userPreferencesProvider);
  }

  public static ResetAllCachedInfoProcessor newInstance(Context context,
      ResetCachedInfoUseCase resetAllCachedInfoUseCase) {
    return new ResetAllCachedInfoProcessor(context, resetAllCachedInfoUseCase);
  }

  @Override
  public ResetAllCachedInfoProcessor get() {
    // Every call yields a new processor, reading the providers in the same order as newInstance's
    // parameters, Context first.
    return newInstance(contextProvider.get(), userPreferencesProvider.get());
  }
}
