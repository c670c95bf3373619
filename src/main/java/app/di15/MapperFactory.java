/*
 * Supplies GetConsumerLocalUseCase by passing an AddressRepository from its provider to
 * UseCaseModule.provideSaveCountryHeader. Each get() call reads the provider again and delegates
 * to the static provideMapper. The result type is the input ConfigFactory2 expects.
 */
package app.di15;

import app.data.repository.AddressRepository;
import app.domain.GetConsumerLocalUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MapperFactory implements Factory<GetConsumerLocalUseCase> {
  private final UseCaseModule module;

  private final Provider<AddressRepository> dependencyProvider;

  public MapperFactory(UseCaseModule module,
      Provider<AddressRepository> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static MapperFactory create(UseCaseModule module,
      Provider<AddressRepository> dependencyProvider) {
    return new MapperFactory(module, dependencyProvider);
  }

  public static GetConsumerLocalUseCase provideMapper(UseCaseModule instance,
      AddressRepository dependency) {
    // A null returned by the module method is rejected with a NullPointerException before any
    // consumer sees it.
    return Preconditions.checkNotNullFromProvides(instance.provideSaveCountryHeader(dependency));
  }

  @Override
  public GetConsumerLocalUseCase get() {
    return provideMapper(module, dependencyProvider.get());
  }
}
