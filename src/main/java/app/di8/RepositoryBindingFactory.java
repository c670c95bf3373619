/*
 * Adapts CacheRemoteModule.provideDataFactory into a CategoryService provider. get() takes a
 * CacheRemoteSource from serviceProvider and passes it, with the stored module, to newInstance.
 * The factory itself caches nothing; the components wrap it in DoubleCheck so the module runs once
 * per component.
 */
package app.di8;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import app.categories.repository.CategoryService;
import app.datasource.CacheRemoteSource;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class RepositoryBindingFactory implements Factory<CategoryService> {
  private final CacheRemoteModule module;

  private final Provider<CacheRemoteSource> serviceProvider;

  public RepositoryBindingFactory(CacheRemoteModule module,
      Provider<CacheRemoteSource> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CategoryService get() {
    return newInstance(module, serviceProvider.get());
  }

  public static RepositoryBindingFactory create(CacheRemoteModule module,
      Provider<CacheRemoteSource> serviceProvider) {
    return new RepositoryBindingFactory(module, serviceProvider);
  }

  public static CategoryService newInstance(CacheRemoteModule module, CacheRemoteSource service) {
    // A null from provideDataFactory ends in a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(module.provideDataFactory(service));
  }
}
