/*
 * Supplies a SearchRepository by handing a DualSource to DataModule.provideRepository. The module
 * object is held directly rather than through a provider, so every get() calls the same module
 * instance with a freshly fetched DualSource. checkNotNullFromProvides turns a null result from
 * the module into a NullPointerException instead of passing it on.
 */
package app.di9;

import app.search.repository.SearchRepository;
import app.sync.DualSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthSessionFactory implements Factory<SearchRepository> {
  private final DataModule component;

  private final Provider<DualSource> provider;

  public AuthSessionFactory(DataModule component, Provider<DualSource> provider) {
    this.component = component;
    this.provider = provider;
  }

  public static AuthSessionFactory create(DataModule component, Provider<DualSource> provider) {
    return new AuthSessionFactory(component, provider);
  }

  public static SearchRepository provideSession(DataModule instance, DualSource dataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(dataSource));
  }

  @Override
  public SearchRepository get() {
    return provideSession(component, provider.get());
  }
}
