/*
 * Dagger factory that wraps a FullLoginApi provider. The provider is only stored at construction
 * and is asked once per get(), and each call returns a new RemoteDataSourceImpl.
 */
package app.di2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleDependencyFactory implements Factory<RemoteDataSourceImpl> {
  private final Provider<FullLoginApi> provider;

  public SingleDependencyFactory(Provider<FullLoginApi> provider) {
    this.provider = provider;
  }

  public static SingleDependencyFactory create(Provider<FullLoginApi> provider) {
    return new SingleDependencyFactory(provider);
  }

  public static RemoteDataSourceImpl newInstance(FullLoginApi service) {
    return new RemoteDataSourceImpl(service);
  }

  @Override
  public RemoteDataSourceImpl get() {
    return newInstance(provider.get());
  }
}
