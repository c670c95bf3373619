/*
 * Builds CommonDataProvider objects through Dagger's Factory interface from one address repository
 * provider. It resolves that provider on every get call and passes the repository to the
 * CommonDataProvider constructor through newInstance.
 */
package app.common2;

import app.data.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonDataProviderFactory implements Factory<CommonDataProvider> {
  private final Provider<AddressRepository> commonDataRepositoryProvider;

  public CommonDataProviderFactory(Provider<AddressRepository> commonDataRepositoryProvider) {
    this.commonDataRepositoryProvider = commonDataRepositoryProvider;
  }

  public static CommonDataProviderFactory create(Provider<AddressRepository> commonDataRepositoryProvider) {
    return new CommonDataProviderFactory(commonDataRepositoryProvider);
  }

  /**
   * Skips providers for callers that already hold a repository. The result is not cached.
   */
  public static CommonDataProvider newInstance(AddressRepository commonDataRepository) {
    return new CommonDataProvider(commonDataRepository);
  }

  @Override
  public CommonDataProvider get() {
    return newInstance(commonDataRepositoryProvider.get());
  }
}
