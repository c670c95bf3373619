/*
 * Supplies GetAuthTokenUseCase by combining an AddressRepository, a SaveAuthTokenUseCase and a
 * GetConsumerUseCase through UseCaseModule.provideGetAuthToken. Its GetConsumerUseCase input is
 * the type ConfigFactory2 supplies. get() reads all three providers on every call and delegates to
 * the static provideRepository.
 */
package app.di15;

import app.data.repository.AddressRepository;
import app.domain.GetAuthTokenUseCase;
import app.domain.GetConsumerUseCase;
import app.domain.SaveAuthTokenUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<GetAuthTokenUseCase> {
  private final UseCaseModule module;

  private final Provider<AddressRepository> dependencyProvider;

  private final Provider<SaveAuthTokenUseCase> localDataProvider;

  private final Provider<GetConsumerUseCase> mapperProvider;

  public RepositoryFactory(UseCaseModule module,
      Provider<AddressRepository> dependencyProvider,
      Provider<SaveAuthTokenUseCase> localDataProvider,
      Provider<GetConsumerUseCase> mapperProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
    this.localDataProvider = localDataProvider;
    this.mapperProvider = mapperProvider;
  }

  public static RepositoryFactory create(UseCaseModule module,
      Provider<AddressRepository> dependencyProvider,
      Provider<SaveAuthTokenUseCase> localDataProvider,
      Provider<GetConsumerUseCase> mapperProvider) {
    return new RepositoryFactory(module, dependencyProvider, localDataProvider, mapperProvider);
  }

  public static GetAuthTokenUseCase provideRepository(UseCaseModule instance,
      AddressRepository dependency, SaveAuthTokenUseCase localData, GetConsumerUseCase mapper) {
    // The three values are passed in the order repository, save-token use case, consumer use case.
    // A null from the module method fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGetAuthToken(dependency, localData, mapper));
  }

  @Override
  public GetAuthTokenUseCase get() {
    return provideRepository(module, dependencyProvider.get(), localDataProvider.get(), mapperProvider.get());
  }
}
