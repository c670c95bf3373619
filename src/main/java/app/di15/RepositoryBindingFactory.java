/*
 * Produces the AddressRepository from a CommonDependencies object via
 * CommonModule.provideCommonRepository; the input is the type DatabaseFactory produces. get()
 * resolves it and passes it, with the stored module, through the static proxy.
 */
package app.di15;

import dagger.internal.Preconditions;

import app.common.CommonDependencies;
import app.data.repository.AddressRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RepositoryBindingFactory implements Factory<AddressRepository> {
  private final CommonModule module;

  /**
   * Supplies the CommonDependencies, fetched again on every get().
   */
  private final Provider<CommonDependencies> databaseProvider;

  public RepositoryBindingFactory(CommonModule module,
      Provider<CommonDependencies> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static RepositoryBindingFactory create(CommonModule module,
      Provider<CommonDependencies> databaseProvider) {
    return new RepositoryBindingFactory(module, databaseProvider);
  }

  public static AddressRepository proxyProvideRepositoryBinding(CommonModule instance,
      CommonDependencies database) {
    // A null from provideCommonRepository becomes a NullPointerException rather than a null
    // repository.
    return Preconditions.checkNotNullFromProvides(instance.provideCommonRepository(database));
  }

  @Override
  public AddressRepository get() {
    return proxyProvideRepositoryBinding(module, databaseProvider.get());
  }
}
