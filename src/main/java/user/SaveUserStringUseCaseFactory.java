/*
 * Provides save-user-string use cases to Dagger. Each get asks the single repository provider for
 * a value and hands it to newInstance, giving a distinct use case per call.
 */
package user;

import app.data.repository.AddressRepository;
import app.user.SaveUserStringUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SaveUserStringUseCaseFactory implements Factory<SaveUserStringUseCase> {
  private final Provider<AddressRepository> repositoryCommonProvider;

  public SaveUserStringUseCaseFactory(Provider<AddressRepository> repositoryCommonProvider) {
    this.repositoryCommonProvider = repositoryCommonProvider;
  }

  @Override
  public SaveUserStringUseCase get() {
    return newInstance(repositoryCommonProvider.get());
  }

  // Static factory method that wraps the provider without resolving it; resolution waits for get.
  public static SaveUserStringUseCaseFactory create(Provider<AddressRepository> repositoryCommonProvider) {
    return new SaveUserStringUseCaseFactory(repositoryCommonProvider);
  }

  public static SaveUserStringUseCase newInstance(AddressRepository repositoryCommon) {
    return new SaveUserStringUseCase(repositoryCommon);
  }
}
