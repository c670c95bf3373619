/*
 * Builds GetConsumerUseCase objects from a GetConsumerLocalUseCase, the type
 * GetConsumerLocalUseCaseFactory creates. Several other factories here take a GetConsumerUseCase
 * provider.
 */
package app.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetConsumerUseCaseFactory implements Factory<GetConsumerUseCase> {
  private final Provider<GetConsumerLocalUseCase> consumerLocalProvider;

  public GetConsumerUseCaseFactory(Provider<GetConsumerLocalUseCase> consumerLocalProvider) {
    this.consumerLocalProvider = consumerLocalProvider;
  }

  public static GetConsumerUseCaseFactory create(Provider<GetConsumerLocalUseCase> consumerLocalProvider) {
    return new GetConsumerUseCaseFactory(consumerLocalProvider);
  }

  public static GetConsumerUseCase newInstance(GetConsumerLocalUseCase getConsumerLocalUseCase) {
      return new GetConsumerUseCase(getConsumerLocalUseCase);
  }

  @Override
  public GetConsumerUseCase get() {
    // Each call resolves the dependency and wraps it in a new instance.
    return newInstance(consumerLocalProvider.get());
  }
}
