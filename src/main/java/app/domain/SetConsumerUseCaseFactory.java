/*
 * Builds SetConsumerUseCase objects from a StoreStringUseCase, the type StoreStringUseCaseFactory
 * creates around an AddressRepository.
 */
package app.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SetConsumerUseCaseFactory implements Factory<SetConsumerUseCase> {
  private final Provider<StoreStringUseCase> storeStringProvider;

  public SetConsumerUseCaseFactory(Provider<StoreStringUseCase> storeStringProvider) {
    this.storeStringProvider = storeStringProvider;
  }

  public static SetConsumerUseCaseFactory create(Provider<StoreStringUseCase> storeStringProvider) {
    return new SetConsumerUseCaseFactory(storeStringProvider);
  }

  public static SetConsumerUseCase newInstance(StoreStringUseCase storeStringUseCase) {
      return new SetConsumerUseCase(storeStringUseCase);
  }

  @Override
  public SetConsumerUseCase get() {
    // A separate use case is created per call from the resolved StoreStringUseCase.
    return newInstance(storeStringProvider.get());
  }
}
