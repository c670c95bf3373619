/*
 * Builds IsChileCountryUseCase objects from an IsCountryPendingUseCase, the same single dependency
 * ChileCountryCheckUseCaseFactory takes. GetCategoryUseCaseFactory and GetCollectionUseCaseFactory
 * both consume this type.
 */
package app.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class IsChileCountryUseCaseFactory implements Factory<IsChileCountryUseCase> {
  private final Provider<IsCountryPendingUseCase> isCountryPendingProvider;

  public IsChileCountryUseCaseFactory(Provider<IsCountryPendingUseCase> isCountryPendingProvider) {
    this.isCountryPendingProvider = isCountryPendingProvider;
  }

  public static IsChileCountryUseCaseFactory create(Provider<IsCountryPendingUseCase> isCountryPendingProvider) {
    return new IsChileCountryUseCaseFactory(isCountryPendingProvider);
  }

  public static IsChileCountryUseCase newInstance(IsCountryPendingUseCase isCountryPendingUseCase) {
      return new IsChileCountryUseCase(isCountryPendingUseCase);
  }

  @Override
  public IsChileCountryUseCase get() {
    // A fresh instance is constructed on each call.
    return newInstance(isCountryPendingProvider.get());
  }
}
