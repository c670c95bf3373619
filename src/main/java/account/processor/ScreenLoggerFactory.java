/*
 * Provides InformSuggestionProcessor to Dagger by combining a SendSuggestionErrorUseCase, a
 * ResetCachedInfoUseCase and a Context. As in ActivityLauncherFactory and CodeValidatorFactory,
 * the Context comes last, matching the processor constructor.
 */
package account.processor;

import android.content.Context;

import app.domain.ResetCachedInfoUseCase;
import app.account.suggestion.SendSuggestionErrorUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenLoggerFactory implements Factory<InformSuggestionProcessor> {
  /**
   * Supplies the SendSuggestionErrorUseCase, the first constructor argument.
   */
  private final Provider<SendSuggestionErrorUseCase> timeProvider;

  private final Provider<ResetCachedInfoUseCase> userPreferencesProvider;

  private final Provider<Context> contextProvider;

  public ScreenLoggerFactory(Provider<SendSuggestionErrorUseCase> timeProvider,
      Provider<ResetCachedInfoUseCase> userPreferencesProvider,
      Provider<Context> contextProvider) {
    this.timeProvider = timeProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  public static ScreenLoggerFactory create(Provider<SendSuggestionErrorUseCase> timeProvider,
      Provider<ResetCachedInfoUseCase> userPreferencesProvider,
      Provider<Context> contextProvider) {
    return new ScreenLoggerFactory(timeProvider, userPreferencesProvider, contextProvider);
  }

  public static InformSuggestionProcessor newInstance(
      SendSuggestionErrorUseCase sendSuggestionErrorUseCase,
      ResetCachedInfoUseCase resetAllCachedInfoUseCase, Context context) {
    return new InformSuggestionProcessor(sendSuggestionErrorUseCase, resetAllCachedInfoUseCase, context);
  }

  @Override
  public InformSuggestionProcessor get() {
    // Resolves all three providers on each call and returns a new processor, with nothing memoized
    // between calls.
    return newInstance(timeProvider.get(), userPreferencesProvider.get(), contextProvider.get());
  }
}
