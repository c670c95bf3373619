/*
 * Builds BiometricPromptProcessor instances for the Dagger graph from three injected providers:
 * the session-status gate, the cache-reset use case and an Android Context. A holder of the
 * factory from create calls get, while code with ready objects can call newInstance directly. Both
 * paths end in the same constructor call, so the argument order is kept in newInstance alone.
 */
package account.processor;

import android.content.Context;

import app.domain.ResetCachedInfoUseCase;
import app.domain.SessionStatusGate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityLauncherFactory implements Factory<BiometricPromptProcessor> {
  private final Provider<SessionStatusGate> configProvider;

  private final Provider<ResetCachedInfoUseCase> userPreferencesProvider;

  private final Provider<Context> contextProvider;

  public ActivityLauncherFactory(Provider<SessionStatusGate> configProvider,
      Provider<ResetCachedInfoUseCase> userPreferencesProvider,
      Provider<Context> contextProvider) {
    this.configProvider = configProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  public static ActivityLauncherFactory create(Provider<SessionStatusGate> configProvider,
      Provider<ResetCachedInfoUseCase> userPreferencesProvider,
      Provider<Context> contextProvider) {
    return new ActivityLauncherFactory(configProvider, userPreferencesProvider, contextProvider);
  }

  public static BiometricPromptProcessor newInstance(SessionStatusGate biometricPromptUseCase,
      ResetCachedInfoUseCase resetAllCachedInfoUseCase, Context context) {
    return new BiometricPromptProcessor(biometricPromptUseCase, resetAllCachedInfoUseCase, context);
  }

  @Override
  public BiometricPromptProcessor get() {
    // Each call asks all three providers again and builds a new processor, so whether the
    // dependencies are shared depends on each provider's own scope.
    return newInstance(configProvider.get(), userPreferencesProvider.get(), contextProvider.get());
  }
}
