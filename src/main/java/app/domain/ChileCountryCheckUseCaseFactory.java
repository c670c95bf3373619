/*
 * Builds ChileCountryCheckUseCase objects by taking an IsCountryPendingUseCase from the stored
 * provider and passing it to the constructor; that dependency is the type
 * IsCountryPendingUseCaseFactory builds from a LocaleCheckUseCase.
 */
package app.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChileCountryCheckUseCaseFactory implements Factory<ChileCountryCheckUseCase> {
  private final Provider<IsCountryPendingUseCase> isCountryPendingProvider;

  public ChileCountryCheckUseCaseFactory(Provider<IsCountryPendingUseCase> isCountryPendingProvider) {
    this.isCountryPendingProvider = isCountryPendingProvider;
  }

  public static ChileCountryCheckUseCaseFactory create(Provider<IsCountryPendingUseCase> isCountryPendingProvider) {
    return new ChileCountryCheckUseCaseFactory(isCountryPendingProvider);
  }

  public static ChileCountryCheckUseCase newInstance(IsCountryPendingUseCase isCountryPendingUseCase) {
      return new ChileCountryCheckUseCase(isCountryPendingUseCase);
  }

  @Override
  public ChileCountryCheckUseCase get() {
    // The provider is asked again and a new use case is constructed on every call, so a caller
    // that needs one shared instance must keep the result.
    return newInstance(isCountryPendingProvider.get());
  }
}
