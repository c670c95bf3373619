/*
 * Builds EnvironmentTagUpdater objects through Dagger's Factory interface from one address
 * repository provider. Each get call resolves that provider and passes the repository to the
 * EnvironmentTagUpdater constructor through newInstance.
 */
package app.common2;

import app.data.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnvironmentTagUpdaterFactory implements Factory<EnvironmentTagUpdater> {
  private final Provider<AddressRepository> commonDataRepositoryProvider;

  public EnvironmentTagUpdaterFactory(Provider<AddressRepository> commonDataRepositoryProvider) {
    this.commonDataRepositoryProvider = commonDataRepositoryProvider;
  }

  public static EnvironmentTagUpdaterFactory create(Provider<AddressRepository> commonDataRepositoryProvider) {
    return new EnvironmentTagUpdaterFactory(commonDataRepositoryProvider);
  }

  public static EnvironmentTagUpdater newInstance(AddressRepository commonDataRepository) {
    return new EnvironmentTagUpdater(commonDataRepository);
  }

  @Override
  public EnvironmentTagUpdater get() {
    // Every call constructs a separate updater. Only the repository can be shared between them,
    // and only if its provider returns the same instance.
    return newInstance(commonDataRepositoryProvider.get());
  }
}
