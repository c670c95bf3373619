/*
 * Supplies FetchStringUseCase by giving an AddressRepository from its provider to
 * UseCaseModule.provideGetAuthTokenLocal. get() asks the provider for a repository on each call
 * and delegates to the static provideApiService, which can also be called directly.
 */
package app.di15;

import app.data.repository.AddressRepository;
import app.domain.FetchStringUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<FetchStringUseCase> {
  private final UseCaseModule module;

  private final Provider<AddressRepository> dependencyProvider;

  public ApiServiceFactory(UseCaseModule module,
      Provider<AddressRepository> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static ApiServiceFactory create(UseCaseModule module,
      Provider<AddressRepository> dependencyProvider) {
    return new ApiServiceFactory(module, dependencyProvider);
  }

  public static FetchStringUseCase provideApiService(UseCaseModule instance,
      AddressRepository dependency) {
    // A null from the module method becomes a NullPointerException here rather than reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideGetAuthTokenLocal(dependency));
  }

  @Override
  public FetchStringUseCase get() {
    return provideApiService(module, dependencyProvider.get());
  }
}
