/*
 * Builds a LocationPermissionProcessor from a Context and a cache-reset use case. create stores
 * both providers, and each get() resolves them and passes the values through newInstance to the
 * processor constructor.
 */
package app.location.presentation;

import dagger.internal.Factory;
import android.content.Context;

import app.domain.ResetCachedInfoUseCase;

import javax.inject.Provider;

/**
 * Factory for {@link LocationPermissionProcessor}.
 */
public final class StorageFactory implements Factory<LocationPermissionProcessor> {
  private final Provider<Context> contextProvider;

  private final Provider<ResetCachedInfoUseCase> resetAllCachedInfoUseCaseProvider;

  public StorageFactory(Provider<Context> contextProvider,
      Provider<ResetCachedInfoUseCase> resetAllCachedInfoUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.resetAllCachedInfoUseCaseProvider = resetAllCachedInfoUseCaseProvider;
  }

  @Override
  public LocationPermissionProcessor get() {
    // A new processor per call; the context provider is read before the reset use case.
    return newInstance(contextProvider.get(), resetAllCachedInfoUseCaseProvider.get());
  }

  public static StorageFactory create(Provider<Context> contextProvider,
      Provider<ResetCachedInfoUseCase> resetAllCachedInfoUseCaseProvider) {
    return new StorageFactory(contextProvider, resetAllCachedInfoUseCaseProvider);
  }

  public static LocationPermissionProcessor newInstance(Context context,
      ResetCachedInfoUseCase resetAllCachedInfoUseCase) {
    return new LocationPermissionProcessor(context, resetAllCachedInfoUseCase);
  }
}
